package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeScanState): only the members they use.
 */
public final class ScannerOptions {
    private ScannerOptions() {
    }

    public static final class Builder {
        public int formats;
    }
}
