package unnamed;

import android.view.View;

/**
 * Sets a view's outline ambient shadow color (API 28 and up).
 */
public final class ViewOutlineHelper {

    public static void setAmbientShadowColor(int color, View view) {
    
          // This method exists only from API 28, so callers must check the SDK level first.
          view.setOutlineAmbientShadowColor(color);
    }
}
