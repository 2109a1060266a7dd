package com.torletor.idverify.models;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.HashMap;
import java.util.Map;

/**
 * The ID card as card detection sees it: which hologram checks its front gets, the score a detection
 * must pass, and what detection found per label (best crop and its score, lowest, running average and
 * current score, boxes, sightings, and how many scaling steps the front and back passed). Process-wide
 * singleton; initialize() resets the findings for a new card.
 */
public class CustomerCard {
    private static final CustomerCard INSTANCE = new CustomerCard();
    public HoloDetectionType holoDetectionType = HoloDetectionType.NO_HOLO;
    public float detectionThreshold = 0.5f;
    public Map<String, Float> confidenceList = new HashMap<>();
    public Map<String, Bitmap> bitmapList = new HashMap<>();
    public Map<String, Float> avgConfidenceList = new HashMap<>();
    public Map<String, Float> curConfidenceList = new HashMap<>();
    public Map<String, RectF> detectionList = new HashMap<>();
    public int frontScaled;
    public Map<String, Integer> detectNumberList = new HashMap<>();
    public Map<String, Float> minConfidenceList = new HashMap<>();
    public int backScaled;
    public Map<String, String> additionalData = new HashMap<>();

    public static CustomerCard getInstance() {
        return INSTANCE;
    }

    /** The hologram setting and the threshold are the host's choice and stay. */
    public void initialize() {
        confidenceList = new HashMap<>();
        bitmapList = new HashMap<>();
        avgConfidenceList = new HashMap<>();
        curConfidenceList = new HashMap<>();
        detectionList = new HashMap<>();
        frontScaled = 0;
        detectNumberList = new HashMap<>();
        minConfidenceList = new HashMap<>();
        backScaled = 0;
        additionalData = new HashMap<>();
    }

    public HoloDetectionType getHoloDetectionType() {
        return holoDetectionType;
    }

    public void setHoloDetectionType(HoloDetectionType holoDetectionType) {
        this.holoDetectionType = holoDetectionType;
    }

    public float getDetectionThreshold() {
        return detectionThreshold;
    }

    public void setDetectionThreshold(float detectionThreshold) {
        this.detectionThreshold = detectionThreshold;
    }
}
