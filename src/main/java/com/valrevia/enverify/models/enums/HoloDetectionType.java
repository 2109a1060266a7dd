package com.valrevia.enverify.models.enums;

/** The hologram checks of card detection; mapped by name onto the identity-verification enum. */
public enum HoloDetectionType {
    NO_HOLO, HOLO1_DETECT, HOLO2_DETECT, HOLO_ANY_DETECT, HOLO_ALL_DETECT
}
