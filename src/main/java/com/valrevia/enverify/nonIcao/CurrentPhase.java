package com.valrevia.enverify.nonIcao;

/** Which side of a non-ICAO document is being photographed. */
public enum CurrentPhase {
    FIRST, SECOND
}
