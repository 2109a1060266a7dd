package unnamed;

/** Told whether the Octopus scan has completed. */
public interface ScanCompleteListener {
    void onScanComplete(boolean scanComplete);
}
