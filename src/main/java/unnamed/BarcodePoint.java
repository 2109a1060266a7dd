package unnamed;

import com.google.zxing.ResultPoint;

/**
 * A point of a decoded barcode in image coordinates.
 */
public final class BarcodePoint extends ResultPoint {
    public BarcodePoint(float x, float y) {
        super(x, y);
    }
}
