package unnamed;

import android.media.CamcorderProfile;

/**
 * Lost internal of a bundled library, written from its callers (ProfileMapHolder): only the members they use.
 */
public class CamcorderProfileProvider {
    public CamcorderProfile get(int p0, int p1) {
        throw new UnsupportedOperationException();
    }

    public boolean hasProfile(int p0, int p1) {
        throw new UnsupportedOperationException();
    }
}
