package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Completes the future once a capture finishes and then unregisters itself.
 */
public final class CaptureCompletionListener extends CaptureCallback {
    public final CallbackToFutureAdapter.Completer<Void> completer;

    public final CaptureControl target;

    public CaptureCompletionListener(CallbackToFutureAdapter.Completer<Void> completer, CaptureControl target) {
        this.completer = completer;
        this.target = target;
    }

    @Override
    public final void onCaptureCompleted(androidx.camera.core.impl.CameraCaptureResult result) {
        // Removes itself after the first completed capture, so later captures don't reach it. The
        // target must be a CaptureControlImpl, or the cast throws.
        completer.set(null);
        ((CaptureControlImpl) this.target).removeCaptureCallback(this);
    }
}
