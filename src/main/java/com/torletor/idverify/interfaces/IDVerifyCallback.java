package com.torletor.idverify.interfaces;

import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;

/**
 * The full host contract: IDVerifyAPI.propertyChange calls one of these for each session state
 * change or failure.
 */
public interface IDVerifyCallback {
    void videoCallReady();
    void selfServiceReady();
    void idVerifyReady();
    void idSelfVerifyReady();
    void idRetry();
    void idTypeVerified();
    void fakeChecked();
    void idFrontCompleted();
    void idDocCompleted();
    void idDocVerified();
    void nfcReady();
    void nfcRetry();
    void nfcCompleted();
    void nfcVerified();
    void faceReady();
    void faceRetry();
    void faceDetected();
    void smileDetected();
    void eyeCloseDetected();
    void eyeCloseIntervalDetected();
    void rightEyeCloseDetected();
    void leftEyeCloseDetected();
    void faceLeftDetected();
    void faceRightDetected();
    void faceUpDetected();
    void faceCompleted();
    void faceStoreCompleted();
    void faceVerified();
    void retryFaceVerification();
    void retryTextVerification();
    void retryNFCVerification();
    void restartVerification();
    void localHangedUp();
    void remoteHangedUp();
    void forceHangup();
    void callWait();
    void callStarted();
    void agentRequest(String requestType);
    void cardFrontDetected();
    void cardBackDetected();
    void cardHoloDetected();
    void resolutionChanged();
    void onFailure(IDVerifyState state, IDVerifyFailureCode code, String message);
}
