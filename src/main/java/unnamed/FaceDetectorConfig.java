package unnamed;

/**
 * Face detector options as FaceDetectionPrefs reads them from the preferences: landmark, contour,
 * classification and performance modes, face tracking and the minimum face size (a fraction of the
 * image width).
 */
public class FaceDetectorConfig {
    public final int landmarkMode;
    public final int contourMode;
    public final int classificationMode;
    public final int performanceMode;
    public final boolean trackingEnabled;
    public final float minFaceSize;

    public FaceDetectorConfig(int landmarkMode, int contourMode, int classificationMode, int performanceMode,
                              boolean trackingEnabled, float minFaceSize) {
        this.landmarkMode = landmarkMode;
        this.contourMode = contourMode;
        this.classificationMode = classificationMode;
        this.performanceMode = performanceMode;
        this.trackingEnabled = trackingEnabled;
        this.minFaceSize = minFaceSize;
    }
}
