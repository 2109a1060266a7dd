package unnamed;

import androidx.camera.core.impl.CameraCaptureFailure;

/**
 * Lost internal of a bundled library, written from its callers (CameraCaptureCallbackAdapter): only the members they use.
 */
public interface CaptureListener {
    void onCompleted(TaggedCaptureResult result);

    void onFailed(CameraCaptureFailure failure);
}
