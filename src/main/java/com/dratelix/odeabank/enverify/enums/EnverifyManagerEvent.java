/*
 * Names the Enverify manager events, each paired with a string in its public value field. For
 * every constant listed, the string equals the constant's own name, so value and name() currently
 * agree. Renaming a constant without its string, or the reverse, would make them differ, so code
 * must pick one of the two consistently.
 */
package com.dratelix.odeabank.enverify.enums;

public enum EnverifyManagerEvent {
    OcrDataUpdated("OcrDataUpdated"),
    OcrScanFailed("OcrScanFailed"),
    OcrScanFailedContinueFast("OcrScanFailedContinueFast"),
    OcrFailed("OcrFailed"),
    OcrStarted("OcrStarted"),
    NfcProgressChanged("NfcProgressChanged"),
    NfcReadError("NfcReadError"),
    NfcReadErrorContinueFast("NfcReadErrorContinueFast"),
    NfcFailed("NfcFailed"),
    NfcScanStart("NfcScanStart"),
    NfcCompleted("NfcCompleted"),
    NfcRetryFromAgent("NfcRetryFromAgent"),
    NfcRetryCompleted("NfcRetryCompleted"),
    CloseEnverify("CloseEnverify"),
    FaceRecognitionCompleted("FaceRecognitionCompleted"),
    FaceRecognitionFailed("FaceRecognitionFailed"),
    FaceRecognitionFailedInContinue("FaceRecognitionFailedInContinue"),
    IdVerificationSuccess("IdVerificationSuccess"),
    SuccessPageData("SuccessPageData"),
    AdjustTransactionStartEvent("AdjustTransactionStartEvent"),
    AdjustStartCallEvent("AdjustStartCallEvent"),
    AdjustStartCallFastEvent("AdjustStartCallFastEvent"),
    VitalityControlEvent("VitalityControlEvent"),
    ContinueViaCourier("ContinueViaCourier"),
    TokenRefreshTokenUpdated("TokenRefreshTokenUpdated"),
    RelationshipManagementVideoCallSuccess("RelationshipManagementVideoCallSuccess"),
    VideoTalk("VideoTalk"),
    VideoTalkError("VideoTalkError"),
    InterruptedCustomerSuccess("InterruptedCustomerSuccess");

    /**
     * Final and assigned once per constant by the enum constructor below.
     */
    public final String value;

    EnverifyManagerEvent(String value) {
        this.value = value;
    }
}
