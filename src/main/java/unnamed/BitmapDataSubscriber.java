package unnamed;

import android.graphics.Bitmap;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;

/** Hands the bitmap of a finished image result to onNewBitmap, then closes the result. */
public abstract class BitmapDataSubscriber extends BaseDataSubscriber<Object> {
    public abstract void onNewBitmap(Bitmap bitmap);

    @Override
    public void handleResult(AbstractDataSource dataSource) {
        if (!dataSource.isFinished()) {
            return;
        }
        CloseableReference<?> reference = (CloseableReference<?>) dataSource.getResult();
        Bitmap bitmap = null;
        if (reference != null && reference.get() instanceof CloseableBitmap) {
            bitmap = ((CloseableBitmap) (CloseableImage) reference.get()).getUnderlyingBitmap();
        }
        try {
            onNewBitmap(bitmap);
        } finally {
            CloseableReference.closeSafely(reference);
        }
    }
}
