package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CaptureCompletionListener): only the members they use.
 */
public abstract class CaptureControlImpl implements CaptureControl {
    public abstract void removeCaptureCallback(CaptureCallback callback);
}
