package unnamed;

import android.hardware.camera2.TotalCaptureResult;

/**
 * Lost internal of a bundled library, written from its callers (CameraCaptureCallbackAdapter): only the members they use.
 */
public final class TaggedCaptureResult {
    public final CaptureTagBundle tagBundle;
    public final TotalCaptureResult captureResult;

    public TaggedCaptureResult(CaptureTagBundle tagBundle, TotalCaptureResult captureResult) {
        this.tagBundle = tagBundle;
        this.captureResult = captureResult;
    }
}
