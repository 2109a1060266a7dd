package com.valrevia.enverify.models.enums;

/** The step names sent as flowName with the session info. */
public enum FlowName {
    Call, EyeClose, EyeCloseInterval, Face, Hologram, IDChip, IDDocBack, IDDocFront, IDTypeCheck, RandomLiveness, Smile;

    public String getFlowName() {
        return name();
    }
}
