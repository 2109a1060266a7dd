package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FaceDetectorEncoders): only the members they use.
 */
public abstract class FacePayload {
}
