package unnamed;

import com.google.zxing.Binarizer;
import com.google.zxing.BinaryBitmap;

/**
 * A black-and-white image for the barcode reader.
 */
public final class BinaryImage {
    public final BinaryBitmap bitmap;

    public BinaryImage(Binarizer binarizer) {
        bitmap = new BinaryBitmap(binarizer);
    }
}
