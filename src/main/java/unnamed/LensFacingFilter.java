package unnamed;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.Identifier;
import androidx.camera.core.impl.LensFacingCameraFilter;

import java.util.List;

/**
 * Keeps the cameras facing the given way (CameraX's lens facing filter, 0 front, 1 back);
 * CameraFilterSelector reads lensFacing to find the selector's lens.
 */
public final class LensFacingFilter extends LensFacingCameraFilter implements ProcessorChain {
    public final int lensFacing;

    public LensFacingFilter(int lensFacing) {
        super(lensFacing);
        this.lensFacing = lensFacing;
    }

    @Override
    public Identifier getStore() {
        return STORE;
    }

    @Override
    public List<CameraInfo> process(List<CameraInfo> cameras) {
        return filter(cameras);
    }
}
