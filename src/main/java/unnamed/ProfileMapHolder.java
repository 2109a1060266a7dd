package unnamed;

import android.content.Context;
import android.media.CamcorderProfile;

import androidx.camera.core.CameraUnavailableException;

import java.util.HashMap;
import java.util.Set;

public final class ProfileMapHolder implements ProfileSource {
    public final HashMap profilesByQuality;
    public final CamcorderProfileProvider profileProvider;

    public ProfileMapHolder(Context context, Object cameraInfoCompat, Set<String> set)
            throws CameraUnavailableException {
        // The default provider calls the platform CamcorderProfile statics directly.
        CamcorderProfileProvider defaultProfileProvider = new CamcorderProfileProvider() {
            @Override
            public final CamcorderProfile get(int cameraId, int quality) {
                return CamcorderProfile.get(cameraId, quality);
            }

            @Override
            public final boolean hasProfile(int cameraId, int quality) {
                return CamcorderProfile.hasProfile(cameraId, quality);
            }
        };
        this.profilesByQuality = new HashMap();
        this.profileProvider = defaultProfileProvider;
        // A CameraManagerWrapper that is passed in is reused. Anything else, including null,
        // causes a new one to be built from context on the main handler.
        CameraManagerWrapper cameraManager = cameraInfoCompat instanceof CameraManagerWrapper
                ? (CameraManagerWrapper) cameraInfoCompat
                : CameraManagerWrapper.from(context, MainHandlers.get());
        // A null context fails here with NullPointerException.
        context.getClass();
        // Creates one CameraProfiles per string in set. A set cannot hold duplicate keys.
        for (String key : set) {
            this.profilesByQuality.put(key, new CameraProfiles(context, key, cameraManager, profileProvider));
        }
    }
}
