package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public abstract class CharacteristicsBase {
    public CharacteristicsBase(CameraCharacteristics p0) {
    }
}
