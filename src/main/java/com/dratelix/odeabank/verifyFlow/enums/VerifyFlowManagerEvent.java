/*
 * Lists the events of the verification flow, covering the ID type check, OCR, NFC reading, face
 * recognition, video talk, token refresh, success and closing, each carrying a string value.
 */
package com.dratelix.odeabank.verifyFlow.enums;

public enum VerifyFlowManagerEvent
{
    IdTypeCheckStart("IdTypeCheckStart"),
    FaceDetect("FaceDetect"),
    OcrDataUpdated("OcrDataUpdated"),
    OcrScanFailed("OcrScanFailed"),
    OcrFailed("OcrFailed"),
    OcrStarted("OcrStarted"),
    NfcProgressChanged("NfcProgressChanged"),
    NfcReadError("NfcReadError"),
    NfcFailed("NfcFailed"),
    NfcScanStart("NfcScanStart"),
    NfcCompleted("NfcCompleted"),
    CloseVerifyFlow("CloseVerifyFlow"),
    FaceRecognitionCompleted("FaceRecognitionCompleted"),
    FaceRecognitionConfidenceFailed("FaceRecognitionConfidenceFailed"),
    FaceRecognitionFailed("FaceRecognitionFailed"),
    VerifyFlowSuccess("VerifyFlowSuccess"),
    SuccessPageData("SuccessPageData"),
    TokenRefreshTokenUpdated("TokenRefreshTokenUpdated"),
    VideoTalk("VideoTalk"),
    VideoTalkError("VideoTalkError");

    /**
     * Each value equals the constant's own name, so it matches name(); the field is public and
     * final, so callers read it directly.
     */
    public final String value;

    VerifyFlowManagerEvent(String param)
    {
        this.value = param;
    }
}
