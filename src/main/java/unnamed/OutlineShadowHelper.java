package unnamed;

import android.view.View;

/**
 * Sets the view's outline spot shadow colour to opaque black.
 */
public final class OutlineShadowHelper {
    public static void applyBlackSpotShadow(View view) {
        view.setOutlineSpotShadowColor(-16777216);
    }
}
