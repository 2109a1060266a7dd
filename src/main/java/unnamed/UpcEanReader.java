package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (Upc5ExtensionDecoder): only the members they use.
 */
public abstract class UpcEanReader {
    public static Object DIGIT_PATTERNS;

    public static int decodeDigit(BitRow p0, int[] p1, int p2, Object p3) {
        throw new UnsupportedOperationException();
    }
}
