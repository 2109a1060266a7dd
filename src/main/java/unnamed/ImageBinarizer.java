package unnamed;

import com.google.zxing.Binarizer;
import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

/**
 * Turns luminance into black and white with local thresholds.
 */
public final class ImageBinarizer extends Binarizer {
    private final HybridBinarizer binarizer;

    public ImageBinarizer(LuminanceSource source) {
        super(source);
        binarizer = new HybridBinarizer(source);
    }

    @Override
    public BitArray getBlackRow(int y, BitArray row) throws NotFoundException {
        return binarizer.getBlackRow(y, row);
    }

    @Override
    public BitMatrix getBlackMatrix() throws NotFoundException {
        return binarizer.getBlackMatrix();
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        return new ImageBinarizer(source);
    }
}
