/*
 * Bridges camera2 capture callbacks to a CaptureListener given at construction. A completed
 * capture reaches the listener as a TaggedCaptureResult that pairs the request's tag bundle with
 * the TotalCaptureResult, and a failed one arrives as a CameraCaptureFailure with reason ERROR.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CameraCaptureFailure;

public final class CameraCaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback
{
    public final CaptureListener callback;

    public CameraCaptureCallbackAdapter(final CaptureListener listener) {
        super();
        // A null listener is refused here with NullPointerException, so the callbacks below never
        // check it.
        if (listener != null) {
            this.callback = listener;
            return;
        }
        throw new NullPointerException("cameraCaptureCallback is null");
    }

    @Override
    public final void onCaptureCompleted(final CameraCaptureSession cameraCaptureSession, final CaptureRequest captureRequest, final TotalCaptureResult totalCaptureResult) {
        super.onCaptureCompleted(cameraCaptureSession, captureRequest, totalCaptureResult);
        final Object tag = captureRequest.getTag();
        CaptureTagBundle tagBundle;
        // The tag is checked to be a CaptureTagBundle before the cast, and untagged requests get
        // CaptureTagBundle.EMPTY, so the listener always receives a bundle.
        if (tag != null) {
            Checks.checkArgument(tag instanceof CaptureTagBundle, "The tagBundle object from the CaptureResult is not a TagBundle object.");
            tagBundle = (CaptureTagBundle)tag;
        }
        else {
            tagBundle = CaptureTagBundle.EMPTY;
        }
        this.callback.onCompleted(new TaggedCaptureResult(tagBundle, totalCaptureResult));
    }

    @Override
    public final void onCaptureFailed(final CameraCaptureSession cameraCaptureSession, final CaptureRequest captureRequest, final CaptureFailure captureFailure) {
        super.onCaptureFailed(cameraCaptureSession, captureRequest, captureFailure);
        // Details of the CaptureFailure are dropped, and every failure reports the same reason.
        this.callback.onFailed(new CameraCaptureFailure(CameraCaptureFailure.Reason.ERROR));
    }
}
