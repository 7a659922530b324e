/*
 * Splits a packed position into x and y floats and feeds each one, with the same timestamp, to its
 * own axis tracker.
 */
package unnamed;

public final class ValueAccumulator {
    public long lastTimestamp;
    public final AxisTracker xValues = new AxisTracker();
    public final AxisTracker yValues = new AxisTracker();

    public final void addSample(long time, long packedXY) {
        // The high 32 bits hold the float bits of x, and the low 32 bits hold those of y.
        float x = Float.intBitsToFloat((int) (packedXY >> 32));
        xValues.addSample(x, time);
        float y = Float.intBitsToFloat((int) (packedXY & 0xFFFFFFFFL));
        yValues.addSample(y, time);
    }
}
