package unnamed;

import android.content.Context;

/**
 * Lost internal of a bundled library, written from its callers (ProfileMapHolder): only the members they use.
 */
public abstract class CameraManagerWrapper {
    public static CameraManagerWrapper from(Context p0, Object p1) {
        throw new UnsupportedOperationException();
    }
}
