/*
 * Image source whose subclasses supply their content as an Android Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

public abstract class BitmapSource extends ImageSourceBase {

    public abstract Bitmap getBitmap();
}
