/*
 * Per-session state for an ML Kit face detector: an options builder preset with a minimum face
 * size of 0.15 and mode values of 1, three mode fields, the detector and the frame size. release
 * closes the detector and resets both the detector and the size to null.
 */
package unnamed;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

public final class FaceDetectorState {
    public FaceOptions.Builder optionsBuilder = null;
    public int landmarkMode = 1;
    public int contourMode = 1;
    public int classificationMode = 1;
    public FaceDetectorImpl detector = null;
    public RotatedSize size;

    public FaceDetectorState() {
        FaceOptions.Builder builder = new FaceOptions.Builder();
        optionsBuilder = builder;
        builder.minFaceSize = 0.15F;
        builder.performanceMode = 1;
        builder.landmarkMode = 1;
        builder.classificationMode = 1;
    }

    /**
     * A second call finds detector already null and only clears size again.
     */
    public final void release() {
        DetectorHandle current = detector;
        if (current != null) {
            current.close();
            detector = null;
        }
        size = null;
    }
}
