package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FaceDetectorState): only the members they use.
 */
public final class FaceOptions {
    private FaceOptions() {
    }

    public static final class Builder {
        public float minFaceSize;
        public int performanceMode;
        public int landmarkMode;
        public int classificationMode;
    }
}
