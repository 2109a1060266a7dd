package unnamed;

import androidx.camera.core.impl.CameraCaptureResult;

/**
 * Lost internal of a bundled library, written from its callers (CaptureCompletionListener): only the members they use.
 */
public abstract class CaptureCallback {
    public abstract void onCaptureCompleted(CameraCaptureResult result);
}
