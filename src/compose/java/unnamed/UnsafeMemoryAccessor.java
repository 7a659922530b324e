/*
 * Reads and writes primitive values at raw offsets through sun.misc.Unsafe. Floats and doubles
 * travel as their int or long bit patterns. Byte and boolean access is routed to MemoryHelper's
 * aligned or unaligned variant, chosen from MemoryHelper.isAligned on each call. Getters take the
 * offset before the target, while setters take the target first.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {

    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public boolean getBoolean(long offset, Object target) {
        if (MemoryHelper.isAligned) {
            return MemoryHelper.getBooleanAligned(offset, target);
        }
        return MemoryHelper.getBooleanUnaligned(offset, target);
    }

    @Override
    public void putByte(Object target, long offset, byte value) {
        if (MemoryHelper.isAligned) {
            MemoryHelper.putByteAligned(target, offset, value);
        } else {
            MemoryHelper.putByteUnaligned(target, offset, value);
        }
    }

    @Override
    public void putFloat(Object target, long offset, float value) {
        // floatToIntBits collapses every NaN to one canonical pattern, so a NaN read back may
        // differ in bits from the one written; doubles behave the same way.
        int bits = Float.floatToIntBits(value);
        this.unsafe.putInt(target, offset, bits);
    }

    @Override
    public void putDouble(Object target, long offset, double value) {
        long bits = Double.doubleToLongBits(value);
        this.unsafe.putLong(target, offset, bits);
    }

    @Override
    public void putBoolean(Object target, long offset, boolean value) {
        if (MemoryHelper.isAligned) {
            // Booleans are stored as byte 1 or 0.
            byte v = value ? (byte) 1 : 0;
            MemoryHelper.putByteAligned(target, offset, v);
        } else {
            byte v = value ? (byte) 1 : 0;
            MemoryHelper.putByteUnaligned(target, offset, v);
        }
    }

    @Override
    public float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }

    @Override
    public double getDouble(long offset, Object target) {
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }
}
