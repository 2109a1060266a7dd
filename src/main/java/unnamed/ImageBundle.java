package unnamed;

import androidx.camera.core.ImageProxy;

import java.util.List;

/**
 * Lost internal of a bundled library, written from its callers (SingleImageBundle): only the members they use.
 */
public interface ImageBundle {
    List<Integer> getCaptureIds();

    PendingResult<ImageProxy> getImageProxy(int captureId);
}
