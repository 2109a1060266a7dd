package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CameraCaptureCallbackAdapter): only the members they use.
 */
public class CaptureTagBundle {
    public static final CaptureTagBundle EMPTY = new CaptureTagBundle();
}
