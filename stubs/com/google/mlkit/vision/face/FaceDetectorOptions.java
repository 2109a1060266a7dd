package com.google.mlkit.vision.face;

/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection is served by no registry the build reaches; its
 * model runs in native code): the public names the SDK calls. The detector finds no faces. */
public class FaceDetectorOptions {
    public static final int LANDMARK_MODE_NONE = 1;
    public static final int LANDMARK_MODE_ALL = 2;
    public static final int CONTOUR_MODE_NONE = 1;
    public static final int CONTOUR_MODE_ALL = 2;
    public static final int CLASSIFICATION_MODE_NONE = 1;
    public static final int CLASSIFICATION_MODE_ALL = 2;
    public static final int PERFORMANCE_MODE_FAST = 1;
    public static final int PERFORMANCE_MODE_ACCURATE = 2;

    public static final FaceDetectorOptions DEFAULT = new FaceDetectorOptions();
}
