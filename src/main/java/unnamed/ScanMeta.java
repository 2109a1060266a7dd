package unnamed;

/** The meta of a scan record: an ignored record sets no flag. */
public final class ScanMeta {
    public final boolean ignored;

    public ScanMeta(boolean ignored) {
        this.ignored = ignored;
    }
}
