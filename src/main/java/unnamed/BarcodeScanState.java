/*
 * Mutable state for one barcode scanning setup: an ML Kit scanner that starts null, an int status
 * starting at 0, a frame size, and an options builder whose formats value starts at 0.
 */
package unnamed;

import com.google.mlkit.vision.barcode.internal.BarcodeScannerImpl;

public final class BarcodeScanState {
    public final ScannerOptions.Builder optionsBuilder;
    public BarcodeScannerImpl scanner;
    public int status;
    public RotatedSize size;

    public BarcodeScanState() {
        this.scanner = null;
        this.status = 0;
        ScannerOptions.Builder builder = new ScannerOptions.Builder();
        builder.formats = 0;
        this.optionsBuilder = builder;
    }
}
