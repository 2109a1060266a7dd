package unnamed;

/**
 * Size of a DER length field. Lost internal, written from its callers (OctetStringValue).
 */
public final class Asn1Length {

    /** Lengths below 128 take one byte; longer ones one byte for the count plus the big-endian bytes. */
    public static int lengthOf(int length) {
        if (length < 128) {
            return 1;
        }
        int size = 1;
        for (int rest = length; rest != 0; rest >>>= 8) {
            size++;
        }
        return size;
    }
}
