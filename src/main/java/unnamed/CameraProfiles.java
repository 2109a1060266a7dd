package unnamed;

import android.content.Context;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public class CameraProfiles {
    public CameraProfiles(Context p0, String p1, CameraManagerWrapper p2, CamcorderProfileProvider p3) {
    }
}
