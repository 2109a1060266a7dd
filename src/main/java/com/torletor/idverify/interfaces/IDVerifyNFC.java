package com.torletor.idverify.interfaces;

import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;

/**
 * A host that only reads the chip: the NFC subset of IDVerifyCallback.
 */
public interface IDVerifyNFC {
    void idSelfVerifyReady();
    void nfcRetry();
    void nfcCompleted();
    void nfcVerified();
    void retryNFCVerification();
    void stopIDVerify();
    void onFailure(IDVerifyState state, IDVerifyFailureCode code, String message);
}
