package unnamed;

import java.util.List;

/** Takes batches of scan results (ScanResultProcessor). */
public interface ScanResultConsumer {
    void addItems(List<ScanBatch<ScanMeta>> list, boolean fullSync);
}
