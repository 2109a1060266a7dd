package com.valrevia.enverify.models.enums;

/** Which flow EnVerifyApi starts once the settings have arrived. */
public enum FlowStarterStep {
    SELF_SERVICE_FLOW, VIDEO_FLOW
}
