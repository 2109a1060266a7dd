/*
 * Mutable holder for one CurrentPhase that can be read and written directly or through the getter
 * and setter.
 */
package com.valrevia.enverify;

import com.valrevia.enverify.nonIcao.CurrentPhase;

public class PhotoInfo {
    public CurrentPhase currentPhase;

    public CurrentPhase getCurrentPhase() {
        return currentPhase;
    }

    public void setCurrentPhase(CurrentPhase phase) {
        currentPhase = phase;
    }
}
