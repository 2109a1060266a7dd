package unnamed;

/**
 * Lost internal of react-native-camera (its barcode detector: the scanner, built on first use from
 * its options), written from its callers (BarcodeErrorEvent, which names it BarcodeScanState, as
 * the ML Kit scan state is named): only the members they use.
 */
public class BarcodeDetectorState {
    public Object scanner;
    public final Options options = new Options();

    /** The detector's options: the configuration its scanner is built with. */
    public static class Options {
        public Object config;
    }
}
