package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FaceDetectorState): only the members they use.
 */
public interface DetectorHandle {
    void close();
}
