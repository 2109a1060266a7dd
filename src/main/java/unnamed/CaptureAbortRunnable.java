/*
 * Defers a capture-sequence-aborted notification: when run, it hands the stored session and
 * sequence id to the wrapped callback, so the event reaches it on whichever thread executes this
 * runnable.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class CaptureAbortRunnable implements Runnable {
    public final CaptureStateHolder.CallbackWrapper callback;
    public final CameraCaptureSession session;
    public final int sequenceId;

    public CaptureAbortRunnable(final CaptureStateHolder.CallbackWrapper callback, final CameraCaptureSession session, final int sequenceId) {
        this.callback = callback;
        this.session = session;
        this.sequenceId = sequenceId;
    }

    @Override
    public final void run() {
        this.callback.wrappedCallback.onCaptureSequenceAborted(this.session, this.sequenceId);
    }
}
