package com.torletor.idverify.interfaces;

import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;

/**
 * A host that only reads the document: the text and card-detection subset of IDVerifyCallback.
 */
public interface IDVerifyOCR {
    void idSelfVerifyReady();
    void idRetry();
    void idFrontCompleted();
    void idDocCompleted();
    void idDocVerified();
    void retryTextVerification();
    void stopIDVerify();
    void cardFrontDetected();
    void cardBackDetected();
    void cardHoloDetected();
    void onFailure(IDVerifyState state, IDVerifyFailureCode code, String message);
}
