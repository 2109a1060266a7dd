package com.valrevia.enverify;

import com.torletor.idverify.interfaces.IDVerifyCallback;
import com.torletor.idverify.screenrecorder.ScreenRecordListener;
import com.valrevia.enverify.models.enums.CloseSessionStatus;

import io.swagger.client.model.VerifyCallResultModel;

/**
 * The host of the enVerify SDK: the identity-verification callbacks plus the back-office,
 * recording and agent events that IDVerifyCallbackImpl forwards to it. It is the screen recorder's
 * listener too (IDVerifyAPI.init takes the host context as one).
 */
public interface EnVerifyCallback extends IDVerifyCallback, ScreenRecordListener {
    void agentCameraDisabled();

    void agentCameraEnabled();

    void callSessionCloseResult(CloseSessionStatus status);

    void faceStored();

    void faceStoreFailed();

    void idDocStored();

    void idDocStoreFailed();

    void nfcStored();

    void nfcStoreFailed();

    void maximumCallTimeExpired();

    void nfcBACDataFailure();

    void onCertificateSucceed();

    void onCertificateFailed();

    void onIntegrationSucceed();

    void onIntegrationFailed();

    void onNonIcaoStarted();

    void onNonIcaoCompleted();

    void onNonIcaoStored();

    void onNonIcaoStoreFailed();

    void onResultGetSucceed(VerifyCallResultModel result);

    void onResultGetFailed();

    void onRoomIDSendSucceed();

    void onRoomIDSendFailed();

    void onSessionStartSucceed(boolean serverReady, String sessionUId);

    void onSessionStartFailed();

    void onVideoAddSucceed();

    void onVideoAddFailure(String message);

    void screenRecorderOnStart();

    void screenRecorderOnAppend();

    void screenRecorderOnComplete();

    void screenRecorderOnError(int errorCode, String errorMessage);

    void sessionUpdateSucceed();

    void sessionUpdateFailed();

    void signingSucceed();

    void signingFailed();
}
