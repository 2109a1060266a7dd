package unnamed;

import sun.misc.Unsafe;

/**
 * Lost internal of a bundled library, written from its callers (UnsafeMemoryAccessor): only the members they use.
 */
public abstract class MemoryAccessor {
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public int getInt(long offset, Object target) {
        return unsafe.getInt(target, offset);
    }

    public void putInt(Object target, long offset, int value) {
        unsafe.putInt(target, offset, value);
    }

    public long getLong(long offset, Object target) {
        return unsafe.getLong(target, offset);
    }

    public void putLong(Object target, long offset, long value) {
        unsafe.putLong(target, offset, value);
    }

    public abstract void putByte(Object target, long offset, byte value);

    public abstract boolean getBoolean(long offset, Object target);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract float getFloat(long offset, Object target);

    public abstract void putFloat(Object target, long offset, float value);

    public abstract double getDouble(long offset, Object target);

    public abstract void putDouble(Object target, long offset, double value);
}
