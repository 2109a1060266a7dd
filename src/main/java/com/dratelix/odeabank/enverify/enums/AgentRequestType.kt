/*
 * Lists agent request kinds whose type string equals the constant name; the companion is built
 * from a map keyed by that string, for reverse lookup.
 */
package com.dratelix.odeabank.enverify.enums

import unnamed.EnumLookup

enum class AgentRequestType(val type: String) {
    LivenessControlRetried("LivenessControlRetried"),
    NfcRetried("NfcRetried"),
    OcrRetried("OcrRetried"),
    FaceRecognitionRetried("FaceRecognitionRetried"),
    BackToVideoCall("BackToVideoCall"),
    CamOpen("CamOpen"),
    CamClose("CamClose");
    companion object : EnumLookup<String, AgentRequestType>(AgentRequestType.values().associateBy { it.type })
}
