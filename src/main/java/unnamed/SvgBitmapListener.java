/*
 * Bitmap subscriber for an e_2 object. Both a failure and a new bitmap set the object's j to
 * false. On failure the fetch's failure cause is logged under the "ReactNative" tag, and on a new
 * bitmap the object's SvgView, if there is one, is invalidated so that it redraws.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.datasource.AbstractDataSource;
import com.horcrux.svg.SvgView;

import java.util.Locale;

public final class SvgBitmapListener extends BitmapDataSubscriber {
    public final com.horcrux.svg.e_2 image;

    public SvgBitmapListener(com.horcrux.svg.e_2 image) {
        this.image = image;
    }

    @Override
    public final void handleFailure(AbstractDataSource abstractDataSource) {
        image.j.set(false);
        Throwable cause = abstractDataSource.getFailureCause();
        ResultKeys.log(5, "ReactNative", String.format((Locale) null, "RNSVG: fetchDecodedImage failed!", new Object[0]), cause);
    }

    @Override
    public final void onNewBitmap(Bitmap bitmap) {
        com.horcrux.svg.e_2 image = this.image;
        image.j.set(false);
        SvgView svgView = image.getSvgView();
        if (svgView != null) {
            svgView.invalidate();
        }
    }
}
