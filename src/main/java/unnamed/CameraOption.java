package unnamed;

/**
 * An option of the camera screen that can be switched off; CameraFragment.filterEnabled keeps the
 * enabled ones.
 */
public interface CameraOption {
    boolean isEnabled();
}
