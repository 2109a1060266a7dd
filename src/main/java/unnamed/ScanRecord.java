package unnamed;

/** One scan result: its text, which carries the scan code "CDV-SC-n-m" of what was found, and its meta. */
public final class ScanRecord {
    public final String text;
    public final ScanMeta meta;

    public ScanRecord(String text, ScanMeta meta) {
        this.text = text;
        this.meta = meta;
    }
}
