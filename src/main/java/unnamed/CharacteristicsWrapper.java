package unnamed;

import android.hardware.camera2.CameraCharacteristics;

/**
 * Adds nothing to the base class and exists as a concrete type to construct.
 */
public final class CharacteristicsWrapper extends CharacteristicsBase {

  public CharacteristicsWrapper(CameraCharacteristics cameraCharacteristics) {
      super(cameraCharacteristics);
  }
}
