package com.google.mlkit.vision.face;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for ML Kit face detection (com.google.mlkit:face-detection is served by no registry the build reaches; its
 * model runs in native code): the public names the SDK calls; FaceFinder finds the faces. */
public class Face {
    private final Rect boundingBox;
    private final float headEulerAngleX;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;
    private final Float smilingProbability;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;
    private final List<FaceLandmark> landmarks = new ArrayList<>();

    public Face(Rect boundingBox, float headEulerAngleX, float headEulerAngleY, float headEulerAngleZ,
                Float smilingProbability, Float leftEyeOpenProbability, Float rightEyeOpenProbability) {
        this.boundingBox = boundingBox;
        this.headEulerAngleX = headEulerAngleX;
        this.headEulerAngleY = headEulerAngleY;
        this.headEulerAngleZ = headEulerAngleZ;
        this.smilingProbability = smilingProbability;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
    }

    public List<FaceLandmark> getAllLandmarks() {
        return landmarks;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    public Float getSmilingProbability() {
        return smilingProbability;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }
}
