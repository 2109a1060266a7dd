/*
 * Memory accessor built on sun.misc.Unsafe. It handles single bytes and booleans according to byte
 * order, and stores floats and doubles as the bit patterns of ints and longs.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessor {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        // Byte order decides which helper writes the single byte within its word.
        if (MemoryUtil.IS_BIG_ENDIAN) {
            MemoryUtil.putByteBigEndian(target, offset, value);
        } else {
            MemoryUtil.putByteLittleEndian(target, offset, value);
        }
    }

    // Reads the aligned int holding the byte and shifts the addressed byte out of it
    @Override
    public final boolean getBoolean(long offset, Object target) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            // In big-endian order the lowest address holds the highest byte, so the shift is
            // mirrored. Offset 6 gives j = 1 and a shift of 8, while little-endian gives 6 & 3 = 2
            // and a shift of 16; both read the int at 6 & -4 = 4.
            long j = (offset ^ -1) & 3;
            return ((byte) (MemoryUtil.ACCESSOR.getInt((offset & -4), target) >>> ((int) (j << 3)) & 255)) != 0;
        }
        return ((byte) (MemoryUtil.ACCESSOR.getInt((offset & -4), target) >>> ((int) ((offset & 3) << 3)) & 255)) != 0;
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (MemoryUtil.IS_BIG_ENDIAN) {
            MemoryUtil.putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
        } else {
            MemoryUtil.putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
        }
    }

    @Override
    public final float getFloat(long offset, Object target) {
        // Floats and doubles are read and written as raw int and long bits through the int and
        // long accessors.
        return Float.intBitsToFloat(getInt(offset, target));
    }

    @Override
    public final void putFloat(Object obj, long offset, float value) {
        putInt(obj, offset, Float.floatToIntBits(value));
    }

    @Override
    public final double getDouble(long offset, Object target) {
        return Double.longBitsToDouble(getLong(offset, target));
    }

    @Override
    public final void putDouble(Object obj, long offset, double value) {
        putLong(obj, offset, Double.doubleToLongBits(value));
    }
}
