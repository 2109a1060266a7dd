package unnamed;

import java.util.Arrays;

/**
 * Byte-array helpers. Lost internal, written from its callers (OctetStringValue): only the members they use.
 */
public final class ByteUtil {

    public static byte[] copyOf(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static boolean areEqual(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static int hash(byte[] data) {
        return Arrays.hashCode(data);
    }
}
