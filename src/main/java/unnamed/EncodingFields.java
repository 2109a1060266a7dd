package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeObjectEncoder): only the members they use.
 */
public abstract class EncodingFields {
    public static void build(Object p0) {
    }
}
