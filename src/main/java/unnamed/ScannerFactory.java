package unnamed;

/**
 * Lost internal of react-native-camera (what builds a barcode scanner from a configuration),
 * written from its callers (BarcodeErrorEvent): only the members they use.
 */
public final class ScannerFactory {
    public final Object config;

    public ScannerFactory(Object config) {
        this.config = config;
    }
}
