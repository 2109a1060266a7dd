package com.google.mlkit.vision.face;

import android.graphics.PointF;

/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection is served by no registry the build reaches; its
 * model runs in native code): a landmark the stand-in model (FaceFinder) finds, with ML Kit's type numbers. */
public class FaceLandmark {
    public static final int MOUTH_BOTTOM = 0;
    public static final int LEFT_EYE = 4;
    public static final int MOUTH_LEFT = 5;
    public static final int RIGHT_EYE = 10;
    public static final int MOUTH_RIGHT = 11;

    private final int landmarkType;
    private final PointF position;

    public FaceLandmark(int landmarkType, PointF position) {
        this.landmarkType = landmarkType;
        this.position = position;
    }

    public int getLandmarkType() {
        return landmarkType;
    }

    public PointF getPosition() {
        return position;
    }
}
