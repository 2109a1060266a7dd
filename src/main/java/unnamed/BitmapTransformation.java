package unnamed;

import android.graphics.Bitmap;

public interface BitmapTransformation {

    /**
     * Distinguishes this transformation's results in a cache.
     */
    CacheKey getCacheKey();

    String getName();

    ResourceHolder<Bitmap> transform(Bitmap data, TransformOptions options);
}
