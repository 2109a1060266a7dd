package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Lost internal of a bundled library (androidx.core's drawable lookup), written from its callers
 * (FingerprintIconObserver): only the members they use.
 */
public final class DrawableLoader {
    public static final Object LOCK = new Object();

    private DrawableLoader() {
    }

    public static final class Impl {
        private Impl() {
        }

        public static Drawable getDrawable(Context context, int id) {
            return context.getDrawable(id);
        }
    }
}
