package unnamed;

import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import java.util.Map;

/**
 * Decodes a barcode of any supported format from a black-and-white image.
 */
public final class BarcodeReader {
    private final MultiFormatReader reader = new MultiFormatReader();

    public final void setHints(Map<DecodeHintType, ?> hints) {
        reader.setHints(hints);
    }

    /**
     * Throws NotFoundException when no barcode is found.
     */
    public final BarcodeResult decode(BinaryImage image) throws NotFoundException {
        Result result = reader.decodeWithState(image.bitmap);
        ResultPoint[] points = result.getResultPoints();
        BarcodePoint[] barcodePoints = new BarcodePoint[points == null ? 0 : points.length];
        for (int i = 0; i < barcodePoints.length; i++) {
            barcodePoints[i] = new BarcodePoint(points[i].getX(), points[i].getY());
        }
        BarcodeResult barcodeResult = new BarcodeResult(result.getText(), result.getRawBytes(), barcodePoints, result.getBarcodeFormat());
        barcodeResult.addMetadata(result.getResultMetadata());
        return barcodeResult;
    }
}
