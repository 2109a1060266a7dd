package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeObjectEncoder): only the members they use.
 */
public abstract class BarcodeFieldProperties {
    public static Object of(Class<?> p0, BarcodeFieldTagImpl p1) {
        throw new UnsupportedOperationException();
    }
}
