package unnamed;

/**
 * Lost internal of react-native-camera (wraps a scanner factory into the scanner it builds), written
 * from its callers (BarcodeErrorEvent): only the members they use; how the scanner is built no
 * caller tells.
 */
public final class Wrappers {
    private Wrappers() {
    }

    public static Object wrap(ScannerFactory factory) {
        throw new UnsupportedOperationException();
    }
}
