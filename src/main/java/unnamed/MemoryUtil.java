package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (UnsafeMemoryAccessor): only the members they use.
 */
public final class MemoryUtil {
    public static final boolean IS_BIG_ENDIAN = java.nio.ByteOrder.nativeOrder() == java.nio.ByteOrder.BIG_ENDIAN;
    public static MemoryAccessor ACCESSOR;

    private MemoryUtil() {
    }

    /** Writes one byte by rewriting the aligned int that holds it, the byte at the high end first. */
    public static void putByteBigEndian(Object target, long offset, byte value) {
        int word = ACCESSOR.getInt(offset & ~3L, target);
        int shift = ((~(int) offset) & 3) << 3;
        ACCESSOR.putInt(target, offset & ~3L, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }

    /** Writes one byte by rewriting the aligned int that holds it, the byte at the low end first. */
    public static void putByteLittleEndian(Object target, long offset, byte value) {
        int word = ACCESSOR.getInt(offset & ~3L, target);
        int shift = ((int) offset & 3) << 3;
        ACCESSOR.putInt(target, offset & ~3L, (word & ~(0xFF << shift)) | ((value & 0xFF) << shift));
    }
}
