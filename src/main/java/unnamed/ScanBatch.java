package unnamed;

import java.util.List;

/** One batch of scan results for ScanResultProcessor: its records, with meta of type M. */
public interface ScanBatch<M> {
    List<ScanRecord> records();
}
