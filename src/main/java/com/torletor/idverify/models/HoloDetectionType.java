package com.torletor.idverify.models;

/** Which hologram checks card detection runs on the front of an ID card. */
public enum HoloDetectionType {
    NO_HOLO, HOLO1_DETECT, HOLO2_DETECT, HOLO_ANY_DETECT, HOLO_ALL_DETECT
}
