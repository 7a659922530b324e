/*
 * Splits a long by ten into seconds, the quotient, and nanos, the remainder; for example, 123
 * gives 12 and 3.
 */
package unnamed;

public final class DurationValue {
    public final long seconds;
    public final long nanos;
    public static final DurationValue INFINITE = new DurationValue(4611686018427387903L, true);

    public DurationValue(long value, boolean negative) {
        this.seconds = value / 10L;
        this.nanos = value % 10L;
    }
}
