package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CaptureAbortRunnable): only the members they use.
 */
public abstract class CaptureStateHolder {
    public static abstract class CallbackWrapper {
        public CaptureStateHolder.WrappedCallback wrappedCallback;
    }

    public static abstract class WrappedCallback {
        public abstract unnamed.CameraCaptureSession onCaptureSequenceAborted(Object p0, int p1);
    }
}
