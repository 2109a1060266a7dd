/*
 * Relays every callback of the identity-verification engine (card, face, NFC chip, video call,
 * screen recording and server results) to the host activity, and records each event with the
 * server on the way. The flow steps copy the engine's own model singletons into this module's
 * models and post them. setSettings applies server parameters to the engine and fills the
 * recording end points and call countdown that setRecordingStopOperations and callStarted later
 * read. Callers take the singleton from getInstance and must call init with a Context that is both
 * an Activity and an EnVerifyCallback before any callback, because most handlers dereference
 * serviceCall, sessionState or delegate.
 */
package com.valrevia.enverify;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.Toast;

import com.valrevia.enverify.helpers.ApplicationState;
import com.valrevia.enverify.helpers.DeviceUtils;
import com.valrevia.enverify.models.CustomerChip;
import com.valrevia.enverify.models.CustomerFace;
import com.valrevia.enverify.models.CustomerIdentityDoc;
import com.valrevia.enverify.models.User;
import com.valrevia.enverify.models.enums.CloseSessionStatus;
import com.valrevia.enverify.models.enums.FlowName;
import com.valrevia.enverify.service.ServiceCall;
import com.torletor.idverify.activitylog.TxnCode;
import com.torletor.idverify.models.CustomerCard;
import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.Camera2Device;

import io.swagger.client.model.VerifyCallResultModel;
import io.swagger.client.model.VerifyMobileParameterGetResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallTimeoutTimer;
import unnamed.CallWaitRunnable;
import unnamed.DocumentFeatureResult;
import unnamed.BacDataHolder;
import unnamed.EnVerifyLogger;
import unnamed.NonIcaoDocuments;
import unnamed.RestartRunnable;
import unnamed.SessionInfoModel;

/**
 * Forwards each verification callback to the host activity after logging it. Steps that change
 * progress set a flag on the shared SessionInfoModel and post the whole state, so the server always
 * sees every flag collected so far.
 */
public class IDVerifyCallbackImpl implements EnVerifyCallback {

    /**
     * Created on first call to getInstance; public, so other code can also replace or clear it
     * directly.
     */
    public static IDVerifyCallbackImpl sharedInstance;
    /**
     * Set by init by casting the Context, so it is null until init has run and any forwarded
     * callback before that throws a NullPointerException.
     */
    public EnVerifyCallback delegate;

    public EnVerifyLogger logger;
    /**
     * Same object as SessionInfoModel.instance after init; restartVerification clears only the
     * static, so this field keeps the old flags until init runs again and picks up a fresh model.
     */
    public SessionInfoModel sessionState;
    public IDVerifyAPI verifyApi;
    public VSession session;
    /**
     * This module's copy of the document data, refilled field by field in idDocCompleted from the
     * engine's model of the same simple name.
     */
    public CustomerIdentityDoc identityDoc;
    /**
     * Refilled in nfcCompleted from the engine's chip model before it is posted.
     */
    public CustomerChip chipData;
    /**
     * Refilled in faceStoreCompleted from the engine's face model before it is posted.
     */
    public CustomerFace faceData;
    /**
     * Takes the engine card's detection results in idDocCompleted; posted together with
     * identityDoc.
     */
    public DocumentFeatureResult cardData;
    public ServiceCall serviceCall;
    public Context context;
    public ScreenRecordingController screenRecorder;
    /**
     * Starts true, turns false in callWait and back to true in callStarted; read through
     * isCallAnswered.
     */
    public boolean callAnswered = true;
    /**
     * Set by setSettings to the first '+'-separated part of the recording mode.
     */
    public String recordingStartPoint;
    /**
     * Drives the single upload retry in onVideoAddFailure: 0 means a retry is still allowed, and
     * both the failure and success paths leave it at 1.
     */
    public int videoRetryCount = 0;
    /**
     * Copied from the settings when present; stays 0 otherwise.
     */
    public int screenRecordUploadTimeout = 0;
    /**
     * False until setSettings reads a non-null value; it gates setRecordingStopOperations and
     * makes restartVerification delay its forward.
     */
    public boolean screenRecordEnabled = false;
    /**
     * Built by setSettings; callStarted starts it only when it is non-null, so no countdown runs
     * if settings never arrived.
     */
    public CountDownTimer countDownTimer = null;
    /**
     * Last '+'-separated part of the recording mode; while it is empty, setRecordingStopOperations
     * does nothing.
     */
    public String recordingEndPoint = "";
    /**
     * Gets one path for each completed recording that reports a non-null file path; no method here
     * removes entries.
     */
    public List<String> recordedVideoFilesList = new ArrayList<>();


    /**
     * Values passed to verifyApi.setOCRMode by setSettings, chosen by whether the OCR mode string
     * contains "Hard".
     */
    public static final int TR_FAST_MODE = 0;
    public static final int TR_STRICT_MODE = 1;

    /**
     * The returned instance has no delegate, services or state until init is called on it.
     */
    public static IDVerifyCallbackImpl getInstance() {
        // to ensure only one instance is created
        if (sharedInstance == null) {
            sharedInstance = new IDVerifyCallbackImpl();
        }
        return sharedInstance;
    }

    /**
     * The Context must implement EnVerifyCallback or the cast throws ClassCastException;
     * agentRequest and callWait also cast it to Activity. Shared helpers are created only if
     * absent, so calling init again swaps delegate, context and verifyApi but keeps existing
     * logger, models and session flags.
     */
    public void init(Context context, IDVerifyAPI verifyApi) {
        this.delegate = (EnVerifyCallback) context;
        this.context = context;
        this.verifyApi = verifyApi;

        // The logger gets its ServiceCall only when it is first created here.
        if (EnVerifyLogger.instance == null) {
            EnVerifyLogger.instance = new EnVerifyLogger();
            EnVerifyLogger.serviceCall = ServiceCall.getInstance();
        }

        logger = EnVerifyLogger.instance;
        session = VSession.getInstance();
        identityDoc = CustomerIdentityDoc.getInstance();
        chipData = CustomerChip.getInstance();
        faceData = CustomerFace.getInstance();
        // Created once and reused, so card data from an earlier flow stays until idDocCompleted
        // overwrites it.
        if (DocumentFeatureResult.instance == null) {
            DocumentFeatureResult.instance = new DocumentFeatureResult();
        }
        cardData = DocumentFeatureResult.instance;
        serviceCall = ServiceCall.getInstance();
        screenRecorder = ScreenRecordingController.getInstance();
        // Called only for its effect; the returned User is discarded.
        User.getInstance();
        // After restartVerification has cleared the static, this creates a new model, so the next
        // flow starts with new session flags.
        if (SessionInfoModel.instance == null) {
            SessionInfoModel.instance = new SessionInfoModel();
        }
        sessionState = SessionInfoModel.instance;
    }

    /**
     * Logs every event but forwards only when the state flips from enabled, so repeated disable
     * events reach the delegate once.
     */
    @Override
    public void agentCameraDisabled() {
        serviceCall.postCallLog("A_AGENT_CAMERA_DISABLED", "");
        if (!cameraDisabled) {
            cameraDisabled = true;
            delegate.agentCameraDisabled();
        }
    }

    /**
     * Mirror of agentCameraDisabled: forwards only on a flip from disabled back to enabled.
     */
    @Override
    public void agentCameraEnabled() {
        serviceCall.postCallLog("A_AGENT_CAMERA_ENABLED", "");
        if (cameraDisabled) {
            cameraDisabled = false;
            delegate.agentCameraEnabled();
        }
    }

    /**
     * The request is always logged, but nothing else happens unless the application is in the
     * foreground.
     */
    @Override
    public void agentRequest(String requestType) {
        serviceCall.postCallLog("A_AGENT_REQUEST", "requestType: " + requestType);

        if (EnVerifyApi.getInstance().applicationState == ApplicationState.FOREGROUND) {
            // While a call is on, CamClose disables the agent camera when processDone is true and
            // enables it otherwise; with processDone true and the camera not yet disabled, the
            // delegate gets agentCameraDisabled once.
            if (requestType.equalsIgnoreCase("CamClose")){
                cameraClosed = true;
                if (session.isCallStarted()) {
                    if (cameraClosed && processDone) {
                        agentCameraDisabled();
                        return;
                    }
                    agentCameraEnabled();
                }
            } else if (requestType.equalsIgnoreCase("CamOpen")){
                // cameraClosed is set false just before the check, so a CamOpen during a call
                // always ends in agentCameraEnabled.
                cameraClosed = false;
                if (session.isCallStarted()) {
                    if (cameraClosed && processDone) {
                        agentCameraDisabled();
                        return;
                    }
                    agentCameraEnabled();
                }
            } else {
                // Any other request type reaches the delegate only when the camera facing reported
                // by the API is 0; otherwise a long toast is shown on the UI thread instead.
                if (EnVerifyApi.getInstance().getCameraFacing() == 0){
                    delegate.agentRequest(requestType);
                } else {
                    Context rContext = context;
                    ((Activity) rContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, "Lütfen Ön Kamerayı Açın!", Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void callSessionCloseResult(CloseSessionStatus status) {
        // Appending an empty string turns the status value into the log text.
        serviceCall.postCallLog("A_CALL_CLOSE_SESSION", status.getValue() + "");
        delegate.callSessionCloseResult(status);
    }

    /**
     * The flags are posted first, then processDone is set true so a later CamClose disables the
     * agent camera; the countdown starts only if setSettings has built it, and the delegate hears
     * of the call last.
     */
    @Override
    public void callStarted() {
        serviceCall.postCallLog("START_CALL", null);

        sessionState.startCall = true;
        sessionState.setFlowName(FlowName.Call.getFlowName());
        serviceCall.postSessionInfo(sessionState);

        processDone = true;
        callAnswered = true;
        cameraClosed = false;
        logResolutionChanged();
        if (countDownTimer != null) {
            countDownTimer.start();
        }

        delegate.callStarted();
    }

    /**
     * Shows the waiting UI through a runnable on the UI thread, posts the room id and the waitCall
     * flag, and marks the call as not answered until callStarted.
     */
    @Override
    public void callWait() {
        serviceCall.postCallLog("A_CALL_WAIT", "");
        Context rContext = context;
        ((Activity) rContext).runOnUiThread(new CallWaitRunnable(this, 1));

        serviceCall.postCallLog("TEST_ROOM_ID", session.getRoomId());
        sessionState.waitCall = true;
        serviceCall.postSessionInfo(sessionState);

        callAnswered = false;

        // logCameraInfo also sets callRequest and posts the session again, so this step posts
        // session state twice.
        logCameraInfo(TxnCode.WAIT_CALL);

        // Logs the versionName of the package that owns the Context; a lookup failure is only
        // printed and the callback still goes on to the delegate.
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            String version = info.versionName;
            logger.i("EnVerifyApi", "Sdk version : " + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        delegate.callWait();
    }

    @Override
    public void cardBackDetected() {
        serviceCall.postCallLog("A_CARD_BACK_DETECTED", "");
        delegate.cardBackDetected();
    }

    @Override
    public void cardFrontDetected() {
        serviceCall.postCallLog("A_CARD_FRONT_DETECTED", "");
        delegate.cardFrontDetected();
    }

    @Override
    public void cardHoloDetected() {
        serviceCall.postCallLog("A_CARD_HOLO_DETECTED", "");
        delegate.cardHoloDetected();
    }

    /**
     * Sets eyeCloseFinish and posts the whole session state before forwarding.
     */
    @Override
    public void eyeCloseDetected() {
        logger.t("EnVerifyApi", TxnCode.COMPLETED_RIGHT_EYE_DETECT, null ,null);
        sessionState.eyeCloseFinish = true;
        serviceCall.postSessionInfo(sessionState);
        delegate.eyeCloseDetected();
    }

    /**
     * Sets eyeCloseIntervalFinish, a separate flag from the one eyeCloseDetected sets.
     */
    @Override
    public void eyeCloseIntervalDetected() {
        serviceCall.postCallLog("A_EYE_CLOSE_INTERVAL_DETECTED", "");
        sessionState.eyeCloseIntervalFinish = true;
        serviceCall.postSessionInfo(sessionState);
        delegate.eyeCloseIntervalDetected();
    }

    /**
     * Sets the same faceFinish flag that faceStoreCompleted sets later.
     */
    @Override
    public void faceCompleted() {
        serviceCall.postCallLog("A_FACE_COMPLETED", "");
        sessionState.faceFinish = true;
        serviceCall.postSessionInfo(sessionState);
        delegate.faceCompleted();
    }

    /**
     * Logs a transaction only; no session flag changes.
     */
    @Override
    public void faceDetected() {
        logger.t("EnVerifyApi", TxnCode.COMPLETED_FACE_DETECT, "","");
        delegate.faceDetected();
    }

    @Override
    public void faceLeftDetected() {
        serviceCall.postCallLog("A_FACE_LEFT_DETECTED", "");
        sessionState.faceLeftFinish = true;
        serviceCall.postSessionInfo(sessionState);
        delegate.faceLeftDetected();
    }

    @Override
    public void faceReady() {
        serviceCall.postCallLog("A_FACE_READY", "");
        delegate.faceReady();
    }

    @Override
    public void faceRetry() {
        serviceCall.postCallLog("A_FACE_RETRY", "");
        delegate.faceRetry();
    }

    /**
     * Switches the flow name to random liveness before the post, so the server receives the
     * right-turn flag and the new flow together.
     */
    @Override
    public void faceRightDetected() {
        serviceCall.postCallLog("A_FACE_RIGHT_DETECTED", "");
        sessionState.faceRightFinish = true;
        sessionState.setFlowName(FlowName.RandomLiveness.getFlowName());
        serviceCall.postSessionInfo(sessionState);
        delegate.faceRightDetected();
    }

    /**
     * Copies every face measurement and capture from the engine's face model into faceData, posts
     * the face data, then sets faceFinish and posts the session state.
     */
    @Override
    public void faceStoreCompleted() {
        // Fully qualified because this module has its own CustomerFace class, held in faceData.
        com.torletor.idverify.models.CustomerFace customerFace = com.torletor.idverify.models.CustomerFace.getInstance();
        faceData.setChipConfidence(customerFace.getChipConfidence());
        faceData.setChipDistance(customerFace.getChipDistance());
        faceData.setFace(customerFace.getFace());
        faceData.setId(customerFace.getId());
        faceData.setIdConfidence(customerFace.getIdConfidence());
        faceData.setIdDistance(customerFace.getIdDistance());
        faceData.setLeftEyeCloseConfidence(customerFace.getLeftEyeCloseConfidence());
        faceData.setRightEyeCloseConfidence(customerFace.getRightEyeCloseConfidence());
        faceData.setSmilingConfidence(customerFace.getSmilingConfidence());
        faceData.selfieAntispoofing = (customerFace.getSelfieAntispoofing());
        faceData.setFaceRightAngle(customerFace.getFaceRightAngle());
        faceData.setFaceLeftAngle(customerFace.getFaceLeftAngle());
        faceData.setFaceUpAngle(customerFace.getFaceUpAngle());
        faceData.setSmilingFaceCapture(customerFace.getSmilingFaceCapture());
        faceData.setEyeCloseFaceCapture(customerFace.getEyeCloseFaceCapture());
        faceData.setEyeCloseIntervalFaceCapture(customerFace.getEyeCloseIntervalFaceCapture());
        faceData.setEyeOpenIntervalFaceCapture(customerFace.getEyeOpenIntervalFaceCapture());
        faceData.setFaceRightFaceCapture(customerFace.getFaceRightFaceCapture());
        faceData.setFaceLeftFaceCapture(customerFace.getFaceLeftFaceCapture());
        faceData.setFaceUpFaceCapture(customerFace.getFaceUpFaceCapture());
        serviceCall.postFaceData(faceData);
        logger.t("EnVerifyApi", TxnCode.COMPLETED_FACE_VERIFICATION, "","");
        sessionState.faceFinish = true;
        serviceCall.postSessionInfo(sessionState);
        delegate.faceStoreCompleted();
    }

    /**
     * The interface variant is empty; failures go through the overload that takes a message, which
     * logs it before forwarding.
     */
    @Override
    public void faceStoreFailed() { }

    /**
     * Passes "Face" as the stop point, which ends screen recording when the configured end point
     * is Face.
     */
    @Override
    public void faceStored() {
        serviceCall.postCallLog("FaceStoreCompleted", "");
        setRecordingStopOperations("Face");
        delegate.faceStored();
    }

    public void faceStoreFailed(String message) {
        serviceCall.postCallLog("FaceStoreFailed", message);
        delegate.faceStoreFailed();
    }

    @Override
    public void faceUpDetected() {
        serviceCall.postCallLog("A_FACE_UP_DETECTED", "");
        sessionState.faceUpFinish = true;
        serviceCall.postSessionInfo(sessionState);
        delegate.faceUpDetected();
    }

    @Override
    public void faceVerified() {
        logger.t("EnVerifyApi", TxnCode.CONFIRMED_FACE_VERIFICATION,"","");
        delegate.faceVerified();
    }

    @Override
    public void fakeChecked() {
        logger.t("EnVerifyApi",  TxnCode.COMPLETED_FAKE_CHECK,"",null);
        sessionState.hologramFinish = true;
        serviceCall.postSessionInfo(sessionState);
        delegate.fakeChecked();
    }

    @Override
    public void forceHangup() {
        serviceCall.postCallLog("A_FORCE_HANGUP", "");
        delegate.forceHangup();
    }

    public boolean getIsScreenRecordEnabled() {
        return screenRecordEnabled;
    }

    /**
     * Document fields are copied only when the engine model exists; card fields are assigned
     * directly, so cardData refers to the same objects the engine card holds.
     */
    @Override
    public void idDocCompleted() {
        com.torletor.idverify.models.CustomerIdentityDoc customerIdentityDoc = com.torletor.idverify.models.CustomerIdentityDoc.getInstance();
        CustomerCard customerCard = CustomerCard.getInstance();

        if (customerIdentityDoc != null) {
            identityDoc.setBackPage(customerIdentityDoc.getBackPage());
            identityDoc.setBirthday(customerIdentityDoc.getBirthday());
            identityDoc.setCustomerID(customerIdentityDoc.getCustomerID());
            identityDoc.setDocumentNo(customerIdentityDoc.getDocumentNo());
            identityDoc.setExpiryDate(customerIdentityDoc.getExpiryDate());
            identityDoc.setFace(customerIdentityDoc.getFace());
            identityDoc.setFrontPage(customerIdentityDoc.getFrontPage());
            identityDoc.setGender(customerIdentityDoc.getGender());
            identityDoc.setHoloPage(customerIdentityDoc.getHoloPage());
            identityDoc.setIdentityNo(customerIdentityDoc.getIdentityNo());
            identityDoc.setIdType(customerIdentityDoc.getIdType());
            identityDoc.setName(customerIdentityDoc.getName());
            identityDoc.setNationality(customerIdentityDoc.getNationality());
            identityDoc.setSurname(customerIdentityDoc.getSurname());
            identityDoc.setIdIssuer(customerIdentityDoc.getIdIssuer());
            identityDoc.setCountry(customerIdentityDoc.getCountry());
            identityDoc.setOptionalData1(customerIdentityDoc.getOptionalData1());
            identityDoc.setOptionalData2(customerIdentityDoc.getOptionalData2());
            identityDoc.setBarcodeValue(customerIdentityDoc.getBarcodeValue());
            identityDoc.setFrontBirthDay(customerIdentityDoc.getFrontBirthDay());
            identityDoc.setFrontDocumentNo(customerIdentityDoc.getFrontDocumentNo());
            identityDoc.setFrontExpiryDate(customerIdentityDoc.getFrontExpiryDate());
            identityDoc.setCheckDigitBirthDay(customerIdentityDoc.getCheckDigitBirthDay());
            identityDoc.setCheckDigitDocumentNo(customerIdentityDoc.getCheckDigitDocumentNo());
            identityDoc.setCheckDigitExpiryDate(customerIdentityDoc.getCheckDigitExpiryDate());
            identityDoc.setCheckDigitID(customerIdentityDoc.getCheckDigitID());

        }

        if (customerCard != null) {
            cardData.confidenceList =  customerCard.confidenceList;
            cardData.bitmapList =  customerCard.bitmapList;
            cardData.avgConfidenceList =  customerCard.avgConfidenceList;
            cardData.curConfidenceList =  customerCard.curConfidenceList;
            cardData.detectionList =  customerCard.detectionList;
            cardData.frontScaled =  customerCard.frontScaled;
            cardData.detectNumberList =  customerCard.detectNumberList;
            cardData.minConfidenceList =  customerCard.minConfidenceList;
            cardData.backScaled =  customerCard.backScaled;
            cardData.holoDetectionType =  customerCard.holoDetectionType;
            cardData.additionalData =  customerCard.additionalData;
        }


        // Posts document and card data together, then the idDocBackFinish flag.
        serviceCall.postIdDocData(identityDoc, cardData);
        logger.t("EnVerifyApi", TxnCode.COMPLETED_ID_VERIFICATION, "", "");
        sessionState.idDocBackFinish = true;
        serviceCall.postSessionInfo(sessionState);

        // keep the MRZ fields for the chip reading step
        com.torletor.idverify.models.CustomerIdentityDoc mrzDoc = com.torletor.idverify.models.CustomerIdentityDoc.getInstance();
        // All three values must be present; if any is null the holder keeps whatever it had from
        // an earlier read.
        if (mrzDoc.getBirthday() != null && mrzDoc.getExpiryDate() != null && mrzDoc.getDocumentNo() != null) {
            BacDataHolder.getInstance().birthday = mrzDoc.getBirthday();
            BacDataHolder.getInstance().expiryDate = mrzDoc.getExpiryDate();
            BacDataHolder.getInstance().documentNumber = mrzDoc.getDocumentNo();
        }
        delegate.idDocCompleted();
    }

    @Override
    public void idDocStoreFailed() { }

    @Override
    public void idDocStored() {
        serviceCall.postCallLog("IdDocStoreCompleted", "");
        delegate.idDocStored();
    }

    public void idDocStoreFailed(String message) {
        serviceCall.postCallLog("IdDocStoreFailed", message);
        delegate.idDocStoreFailed();
    }

    /**
     * Passes "OCR" as the stop point for screen recording.
     */
    @Override
    public void idDocVerified() {
        logger.t("EnVerifyApi", TxnCode.CONFIRMED_ID_VERIFICATION,"", "");
        setRecordingStopOperations("OCR");
        delegate.idDocVerified();
    }

    /**
     * Sets idDocFrontFinish; idDocCompleted later sets idDocBackFinish.
     */
    @Override
    public void idFrontCompleted() {
        serviceCall.postCallLog("A_CARD_ID_FRONT_COMPLETED", "");
        sessionState.idDocFrontFinish = true;
        serviceCall.postSessionInfo(sessionState);
        delegate.idFrontCompleted();
    }

    @Override
    public void idRetry() {
        serviceCall.postCallLog("A_ID_RETRY", "");
        delegate.idRetry();
    }

    /**
     * Logs the package versionName the same way callWait does; a lookup failure is only printed.
     */
    @Override
    public void idSelfVerifyReady() {
        serviceCall.postCallLog("A_ID_SELF_VERIFY_READY", "");
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            String version = info.versionName;
            logger.i("EnVerifyApi", "Sdk version : " + version);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        delegate.idSelfVerifyReady();
    }

    /**
     * Logs the session's id type with the transaction, then sets idTypeCheckFinish.
     */
    @Override
    public void idTypeVerified() {
        logger.t("EnVerifyApi", TxnCode.COMPLETED_ID_TYPE_CHECK , session.getIdType(), null);
        sessionState.idTypeCheckFinish = true;
        serviceCall.postSessionInfo(sessionState);
        delegate.idTypeVerified();
    }

    @Override
    public void idVerifyReady() {
        serviceCall.postCallLog("A_ID_VERIFY_READY", "");
        delegate.idVerifyReady();
    }

    @Override
    public void leftEyeCloseDetected() {
        logger.t("EnVerifyApi", TxnCode.COMPLETED_LEFT_EYE_DETECT, null, null);
        delegate.leftEyeCloseDetected();
    }

    @Override
    public void localHangedUp() {
        serviceCall.postCallLog("A_LOCAL_HANGED_UP", "");
        delegate.localHangedUp();
    }

    /**
     * Sets callRequest and posts the session, then reads camera characteristics; any exception
     * there is only logged by its message and does not stop the caller.
     */
    public void logCameraInfo(TxnCode txnCode) {
        logger.t("EnVerifyApi", txnCode, DeviceUtils.getDeviceName(), "");
        sessionState.callRequest = true;
        serviceCall.postSessionInfo(sessionState);
        Camera2Device camera2 = new Camera2Device(context);
        try {
            camera2.getCameraCharacteristics();
        } catch (Exception e) {
            logger.i("EnVerifyApi", e.getMessage());
        }
    }

    /**
     * Logs the session's current width and height as a resolution change; used by both callStarted
     * and resolutionChanged.
     */
    public void logResolutionChanged() {
        session.getWidth();
        session.getHeight();
        logger.t("EnVerifyApi", TxnCode.RESOLUTION_CHANGED, session.getWidth(), session.getHeight());
    }

    @Override
    public void maximumCallTimeExpired() {
        serviceCall.postCallLog("A_MAXIMUM_CALL_TIME_EXPIRED", "");
        delegate.maximumCallTimeExpired();
    }

    @Override
    public void nfcBACDataFailure() {
        serviceCall.postCallLog("A_NO_NFCBACDATA", "");
        delegate.nfcBACDataFailure();
    }

    /**
     * Posts idChipFinish before the chip data is copied and posted, so the session flag reaches
     * the server first.
     */
    @Override
    public void nfcCompleted() {
        logger.t("EnVerifyApi", TxnCode.COMPLETED_NFC_VERIFICATION, "","");
        sessionState.idChipFinish = true;
        serviceCall.postSessionInfo(sessionState);

        com.torletor.idverify.models.CustomerChip customerChip = com.torletor.idverify.models.CustomerChip.getInstance();
        chipData.setSurname(customerChip.getSurname());
        chipData.setResponse(customerChip.getResponse());
        chipData.setPublicKey(customerChip.getPublicKey());
        // Passive authentication counts only when both engine values are present and true: true
        // and true gives true, true and false gives false, and a null in either gives false.
        if (customerChip.isPassiveAuthSucceeded() == null || customerChip.isDataValidated() == null) {
            chipData.setPassiveAuthSucceeded(false);
        } else {
            chipData.setPassiveAuthSucceeded(customerChip.isPassiveAuthSucceeded() && customerChip.isDataValidated());
        }
        chipData.setNationality(customerChip.getNationality());
        chipData.setName(customerChip.getName());
        chipData.setChipAuthSucceeded(customerChip.isChipAuthSucceeded());
        chipData.setActiveAuthSucceeded(customerChip.isActiveAuthSucceeded());
        chipData.setIdentityType(customerChip.getIdentityType());
        chipData.setIdentityNo(customerChip.getIdentityNo());
        chipData.setFace(customerChip.getFace());
        chipData.setExpiryDate(customerChip.getExpiryDate());
        chipData.setGender(customerChip.getGender());
        chipData.setDocumentNo(customerChip.getDocumentNo());
        chipData.setChallenge(customerChip.getChallenge());
        chipData.setBirthday(customerChip.getBirthday());
        chipData.setVsessionID(customerChip.getVsessionID());
        chipData.setSurnameOfHolder(customerChip.getSurnameOfHolder());
        chipData.setNameOfHolder(customerChip.getNameOfHolder());
        chipData.setFullDateOfBirth(customerChip.getFullDateOfBirth());
        chipData.setPlaceOfBirth(customerChip.getPlaceOfBirth());
        chipData.setDataValidated(customerChip.isDataValidated());
        serviceCall.postNfcData(chipData);

        // These values may be null, so each is checked before unboxing to avoid a
        // NullPointerException.
        if (chipData.isActiveAuthSucceeded() != null && chipData.isActiveAuthSucceeded()) {
            logger.i("EnVerifyApi", "Active Authentication : ");
        }
        if (chipData.isChipAuthSucceeded() != null && chipData.isChipAuthSucceeded()) {
            logger.i("EnVerifyApi", "Chip Authentication : ");
        }
        if (chipData.isPassiveAuthSucceeded() != null && chipData.isPassiveAuthSucceeded()) {
            logger.i("EnVerifyApi", "Passive Authentication succeeded") ;
        }
        delegate.nfcCompleted();
    }

    @Override
    public void nfcReady() {
        serviceCall.postCallLog("A_NFC_READY", "");
        delegate.nfcReady();
    }

    @Override
    public void nfcRetry() {
        serviceCall.postCallLog("A_NFC_RETRY", "");
        delegate.nfcRetry();
    }

    @Override
    public void nfcStoreFailed() { }

    @Override
    public void nfcStored() {
        serviceCall.postCallLog("ChipStoreCompleted", "");
        delegate.nfcStored();
    }

    public void nfcStoreFailed(String message) {
        serviceCall.postCallLog("ChipStoreFailed", message);
        delegate.nfcStoreFailed();
    }

    /**
     * Passes "NFC" as the stop point for screen recording.
     */
    @Override
    public void nfcVerified() {
        logger.t("EnVerifyApi", TxnCode.CONFIRMED_NFC_VERIFICATION, "","");
        setRecordingStopOperations("NFC");
        delegate.nfcVerified();
    }

    @Override
    public void onCertificateFailed() {
        delegate.onCertificateFailed();
    }

    @Override
    public void onCertificateSucceed() {
        delegate.onCertificateSucceed();
    }

    /**
     * Sorts the failure code into a log category; every code, listed or not, is then forwarded to
     * the delegate.
     */
    @Override
    public void onFailure(IDVerifyState state, IDVerifyFailureCode code, String message) {
        switch (code){

            case NFCCameraEnabled:
            case NFCCameraDisabled:
                serviceCall.postCallLog("NFC_VERIFICATION_INFORMATION", code.toString());
                break;

            case NFCUndefined:
            case NFCKeysFailure:
            case NFCTimeout:
            case NFCConnectionError:
                serviceCall.postCallLog("NFC_VERIFICATION_ERROR", code.toString());
                break;

            // Liveness failures also set isFaceStarted on the API before logging.
            case EyeCloseCheckFailure:
            case RightEyeCloseCheckFailure:
            case LeftEyeCloseCheckFailure:
            case SmilingCheckFailure:
            case faceNotFound:
            case FaceConnectionError:
                EnVerifyApi.getInstance().isFaceStarted = Boolean.TRUE;
                serviceCall.postCallLog("LIVENESS_VERIFICATION_ERROR", code.toString());
                break;

            // Logged only when identityDoc is set, which after init is the shared document model.
            case IDTextRecognitionTimeout:
            case TxtBackFail:
                if (identityDoc != null) {
                    serviceCall.postCallLog("IdTextRecognitionTimeout", "");
                }
                break;

            case FakeIDCheckFailure:
            case IDConnectionError:
                serviceCall.postCallLog("IDDOC_VERIFICATION_ERROR", code.toString());
                break;

            // Codes not listed above are logged as unspecified errors.
            default: {
                serviceCall.postCallLog("UNSPECIFIED_ERROR", code.toString());
            }
        }

        delegate.onFailure(state, code,message);
    }

    @Override
    public void onIntegrationFailed() { }

    @Override
    public void onIntegrationSucceed() {

        serviceCall.postCallLog("IntegrationAddCompleted", "");
        delegate.onIntegrationSucceed();
    }

    /**
     * Overload with a message: logs it, then calls the no-argument delegate method.
     */
    public void onIntegrationFailed(String message) {
        serviceCall.postCallLog("IntegrationAddFailed", message);
        delegate.onIntegrationFailed();
    }

    @Override
    public void onNonIcaoCompleted() {
        delegate.onNonIcaoCompleted();
    }

    @Override
    public void onNonIcaoStarted() {
        delegate.onNonIcaoStarted();
    }

    @Override
    public void onNonIcaoStoreFailed() {
        delegate.onNonIcaoStoreFailed();
    }

    @Override
    public void onNonIcaoStored() {
        delegate.onNonIcaoStored();
    }

    @Override
    public void onResultGetFailed() { }

    @Override
    public void onResultGetSucceed(VerifyCallResultModel obj) {
        serviceCall.postCallLog("ResultGetCompleted", "");
        delegate.onResultGetSucceed(obj);
    }

    public void onResultGetFailed(String message) {
        serviceCall.postCallLog("ResultGetFailed", message);
        delegate.onResultGetFailed();
    }

    @Override
    public void onRoomIDSendFailed() { }

    @Override
    public void onRoomIDSendSucceed() {
        serviceCall.postCallLog("RoomIDSendCompleted", "");
        sessionState.roomSendMobile = true;
        serviceCall.postSessionInfo(sessionState);
        delegate.onRoomIDSendSucceed();
    }

    public void onRoomIDSendFailed(String message) {
        serviceCall.postCallLog("RoomIDSendFailed", message);
        delegate.onRoomIDSendFailed();
    }

    @Override
    public void onSessionStartFailed() { }

    @Override
    public void onSessionStartSucceed(boolean hasCallTime, String maxWaitingTime) {
        serviceCall.postCallLog("SessionStartCompleted", "");
        delegate.onSessionStartSucceed(hasCallTime, maxWaitingTime);
    }

    public void onSessionStartFailed(String message) {
        serviceCall.postCallLog("SessionStartFailed", message);
        delegate.onSessionStartFailed();
    }

    /**
     * Not an interface callback: token results are only logged and not forwarded.
     */
    public void onTokenGetFailure(String message) {
        serviceCall.postCallLog("A_TOKEN_GET_FAILURE", message);
    }

    public void onTokenGetSucceed() {
        serviceCall.postCallLog("A_TOKEN_GET_SUCCEED", "");
    }

    /**
     * The first failure with count 0 triggers one more upload and raises the count to 1; the next
     * failure logs, forwards to the delegate and keeps the count at 1. Since success also sets 1,
     * a failure after any success is forwarded without a retry.
     */
    @Override
    public void onVideoAddFailure(String message) {
        serviceCall.postCallLog("A_ON_VIDEO_ADD_FAILURE_RETRY_COUNT", "RecordRetryCount: " + videoRetryCount + "/" + 0 + "\n" + "errorMessage: "+ message);
            if (videoRetryCount > 0) {
        serviceCall.postCallLog("A_ON_VIDEO_ADD_FAILURE", "errorMessage: " + message);
        delegate.onVideoAddFailure(message);
        videoRetryCount = 1;
    } else {
        EnVerifyApi.getInstance().postRecordedVideoToService("verification_video");
        videoRetryCount++;
    }
    }

    @Override
    public void onVideoAddSucceed() {
        serviceCall.postCallLog("A_ON_VIDEO_ADD_SUCCEED", "");
        videoRetryCount = 1;
        delegate.onVideoAddSucceed();
    }

    /**
     * Creates the shared NonIcaoDocuments on first use, so the post always has an object to send.
     */
    public void postNonIcaoData() {
        if (NonIcaoDocuments.instance == null) {
            NonIcaoDocuments.instance = new NonIcaoDocuments();
        }
        serviceCall.postNonIcaoData(context, NonIcaoDocuments.instance);
    }

    /**
     * Requests the call end result and stops room-id observation before the delegate is told.
     */
    @Override
    public void remoteHangedUp() {

         logger.t("EnVerifyApi", TxnCode.HANGUP_REMOTE, "", null);

        serviceCall.getCallEndResult();
        RoomIDSender.getInstance(context).stopObserve();
        delegate.remoteHangedUp();
    }

    @Override
    public void resolutionChanged() {
        logResolutionChanged();
        delegate.resolutionChanged();
    }

    /**
     * Clears the shared session model, stops a recording that started but has not completed, and
     * releases the media player before restarting.
     */
    @Override
    public void restartVerification() {
        serviceCall.postCallLog("A_RESTART_VERIFICATION", "");

        SessionInfoModel.instance = null;

        if (EnVerifyApi.getInstance().getScreenRecordingStarted() && !EnVerifyApi.getInstance().getIsScreenRecordingCompleted()) {
            EnVerifyApi.getInstance().stopScreenRecording();
        }

        EnVerifyApi.getInstance().releaseMediaPlayer();

        // With recording enabled, the restart reaches the delegate through a runnable posted with
        // a 1000 ms delay on the calling thread's looper; otherwise it is forwarded at once.
        if (getIsScreenRecordEnabled()) {
            new Handler().postDelayed(new RestartRunnable(this, 2), 1000);
        } else {
            delegate.restartVerification();
        }

        // These run right away, before any delayed restart runnable executes.
        EnVerifyApi.getInstance().closeCallStateReceiver();
        RoomIDSender.getInstance(context).stopObserve();
    }

    @Override
    public void retryFaceVerification() {
        serviceCall.postCallLog("A_RETRY_FACE_VERIFICATION", "");
        delegate.retryFaceVerification();
    }

    @Override
    public void retryNFCVerification() {
        serviceCall.postCallLog("A_RETRY_NFC_VERIFICATION", "");
        delegate.retryNFCVerification();
    }

    @Override
    public void retryTextVerification() {
        serviceCall.postCallLog("A_RETRY_TEXT_VERIFICATION", "");
        delegate.retryTextVerification();
    }

    @Override
    public void rightEyeCloseDetected() {
        logger.t("EnVerifyApi", TxnCode.COMPLETED_RIGHT_EYE_DETECT, null,null);
        delegate.rightEyeCloseDetected();
    }

    /**
     * Recorder events are only logged here, not forwarded to the delegate.
     */
    @Override
    public void screenRecorderOnAppend() {
        serviceCall.postCallLog("A_SCREEN_RECORD_ON_APPEND", "");
    }

    /**
     * Keeps the path of each finished recording, skipping null paths; once recording is marked
     * completed, the API is switched to single-record mode, and any exception there is only
     * printed.
     */
    @Override
    public void screenRecorderOnComplete() {
        serviceCall.postCallLog("A_SCREEN_RECORD_COMPLETE", "");

        String currentScreenRecordFilePath = EnVerifyApi.getInstance().getScreenRecordFilePath();

        if (currentScreenRecordFilePath != null) {
            recordedVideoFilesList.add(currentScreenRecordFilePath);
        }

        try {
            if (EnVerifyApi.getInstance().getIsScreenRecordingCompleted()) {
                EnVerifyApi.getInstance().setIsSingleRecord(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isCallAnswered() {
        return callAnswered;
    }

    @Override
    public void screenRecorderOnError(int what, String errorMessage) {
        serviceCall.postCallLog("A_SCREEN_RECORD_ERROR", "");
    }

    @Override
    public void screenRecorderOnStart() {
        serviceCall.postCallLog("A_SCREEN_RECORD_STARTED", "");
    }

    @Override
    public void selfServiceReady() {
        serviceCall.postCallLog("A_SELF_SERVICE_READY","");
        delegate.selfServiceReady();
    }

    @Override
    public void sessionUpdateFailed() {
        delegate.sessionUpdateFailed();
    }

    @Override
    public void sessionUpdateSucceed() {
        delegate.sessionUpdateSucceed();
    }

    /**
     * Last camera state forwarded to the delegate; used to drop repeated enable or disable events.
     */
    public boolean cameraDisabled = false;
    /**
     * Last agent camera request: true after CamClose, false after CamOpen and at callStarted.
     */
    public boolean cameraClosed = false;

    public void setProcessDone(boolean processDone) {
        this.processDone = processDone;
    }

    /**
     * Set true by callStarted and otherwise only through setProcessDone; agentRequest reads it to
     * choose disable over enable.
     */
    public boolean processDone = true;

    /**
     * Works only when recording is enabled, an end point is set, recording is not yet completed
     * and the session is not a video call. With mode "OCR+NFC" the end point is "NFC":
     * idDocVerified passing "OCR" changes nothing, while nfcVerified passing "NFC" marks recording
     * completed. The background state value also reaches the recorder's isRecording without
     * marking completion.
     */
    public void setRecordingStopOperations(String recordingStopPoint) {
        if (screenRecordEnabled) {
            if (recordingEndPoint != null && !recordingEndPoint.equals("")) {
                if (!EnVerifyApi.getInstance().getIsScreenRecordingCompleted() && !session.isVideoCall()) {
                    if (recordingEndPoint.equals(recordingStopPoint)) {
                        EnVerifyApi.getInstance().setIsScreenRecordingCompleted(true);
                    }

                    if (recordingStopPoint.equals(ApplicationState.BACKGROUND.getValue()) || recordingEndPoint.equals(recordingStopPoint)) {

                        if (screenRecorder.isRecording.d().booleanValue()) {
                            screenRecorder.isRecording.l(Boolean.FALSE);
                        }
                    }
                }
            }
        }
    }

    /**
     * Status begins true and turns false if either AI credential is missing; setIsSettingsGet is
     * called even for null results, in which case status stays true and nothing else changes.
     */
    public void setSettings(VerifyMobileParameterGetResponse results) {
        // the settings carry credentials, so only their presence is logged
        serviceCall.postCallLog("A_SET_SETTINGS", "Settings Results: " + (results == null ? "null" : "received"));

        Boolean status = true;

        if (results != null) {

            // A non-empty recording part from the User overrides the server's value;
            // getScreenRecordingPart must not return null here.
            if (!User.getInstance().getScreenRecordingPart().isEmpty()) {
                results.setScreenRecordPart(User.getInstance().getScreenRecordingPart());
            }

            EnQualifySettings.getInstance().settingsResult = results;
            String recordingMode = results.getScreenRecordPart();

            if (results.getScreenRecordBitrate() != null) {
                verifyApi.setScreenRecordVideoBitrate(results.getScreenRecordBitrate());
            }

            // "Face+OCR+NFC" gives start "Face" and end "NFC"; "OCR" gives "OCR" for both; a null
            // or empty mode keeps the earlier points.
            if (recordingMode != null && !recordingMode.equals("")) {
                if (recordingMode.contains("+")) {
                    String[] recordingParts = recordingMode.split("\\+");
                    recordingStartPoint = recordingParts[0];
                    recordingEndPoint = recordingParts[recordingParts.length - 1];
                } else {
                    recordingStartPoint = recordingMode;
                    recordingEndPoint = recordingMode;
                }
            }

            // A mode containing "Hard" uses strict OCR with the check size after the first ';', so
            // "Hard;3" gives 3; without a ';' or a number there, the indexing or parsing throws.
            if (results.getOcRMode() != null) {
                String[] mode =  results.getOcRMode().split(";");
                if (results.getOcRMode().contains("Hard")) {
                    verifyApi.setOCRMode(IDVerifyCallbackImpl.TR_STRICT_MODE);
                    verifyApi.setOCRCheckSize(Integer.parseInt(mode[1]));
                } else {
                    verifyApi.setOCRMode(IDVerifyCallbackImpl.TR_FAST_MODE);
                }
            }

            // Falls back to 600 when the server sends no call wait timeout.
            if (results.getSetCallWaitTimeout() != null) {
                verifyApi.setCallWaitTimeout(results.getSetCallWaitTimeout());
            } else {
                verifyApi.setCallWaitTimeout(600);
            }

            // Falls back to 60 when the server sends no ICE checking timeout.
            if (results.getSetIceCheckingTimeout() != null) {
                verifyApi.setIceCheckingTimeout(results.getSetIceCheckingTimeout());
            } else {
                verifyApi.setIceCheckingTimeout(60);
            }

            if (results.getLivenessCalibration() != null) {
                verifyApi.setLivenessCalibration(results.getLivenessCalibration());
            }

            if (results.getSmileCalibration() != null) {
                verifyApi.setSmilingCalibration(results.getSmileCalibration());
            }

            if (results.getEyeCalibration() != null) {
                verifyApi.setEyeCloseCalibration(results.getEyeCalibration());
            }

            if (results.getEyeDetectionTimeout() != null) {
                verifyApi.setEyeCloseMaxTime(results.getEyeDetectionTimeout());
            }

            // One liveness timeout feeds both the angle timeout and the face detect timeout.
            if (results.getLivenessTimeOut() != null) {
                verifyApi.setFaceEyeSmileAngleTimeout(results.getLivenessTimeOut());
                verifyApi.setFaceDetectTimeout(results.getLivenessTimeOut());
            }

            if (results.getHeadCalibration() != null) {
                verifyApi.setFaceAngleCalibration(results.getHeadCalibration());
            }

            if (results.getScreenRecordUploadTimeout() != null) {
                screenRecordUploadTimeout = results.getScreenRecordUploadTimeout();
            }

            // The value is multiplied by 1000L in long arithmetic, so large values don't overflow
            // int; the default 1800 gives 1,800,000.
            if (results.getMaxCallTime() != null) {
                int maxCallTime = results.getMaxCallTime();
                countDownTimer = new CallTimeoutTimer(this, maxCallTime * 1000L);
            } else {
                int maxCallTime = 1800;
                countDownTimer = new CallTimeoutTimer(this, maxCallTime * 1000L);
            }

            // When the server omits the flag, screenRecordEnabled keeps its earlier value and only
            // "null" is logged.
            if (results.isScreenRecord() != null) {
                screenRecordEnabled = results.isScreenRecord();
                serviceCall.postCallLog("A_RECORDING_ENABLED", results.isScreenRecord().toString());
            } else {
                serviceCall.postCallLog("A_RECORDING_ENABLED", "null");
            }

            if (results.isGetDG1Name() != null) {
                EnVerifyApi.getInstance().setIsGetDG1Name(results.isGetDG1Name());
            }

            if (results.isOcRFrontReader() != null) {
                EnVerifyApi.getInstance().setOCRFrontReader(results.isOcRFrontReader());
            }

            if (results.isReadBarcodeIdentityNo() != null) {
                EnVerifyApi.getInstance().setBarcodeReader(results.isReadBarcodeIdentityNo());
            }

            if (results.getAiUsername() == null) {
                serviceCall.postCallLog("A_aiusernameIsNull", "");
                status = false;
            }

            if (results.getAiPassword() == null) {
                serviceCall.postCallLog("A_aipasswordIsNull", "");
                status = false;
            }

            // Credentials go to the API only when both are present.
            if (results.getAiUsername() != null && results.getAiPassword() != null) {
                EnVerifyApi.getInstance().setCredentials(results.getAiUsername(), results.getAiPassword());
            }
           }

        // After init this is the same ServiceCall held in serviceCall.
        ServiceCall.getInstance().setIsSettingsGet(status);
    }

    @Override
    public void signingFailed() {
        delegate.signingFailed();
    }

    @Override
    public void signingSucceed() {
        delegate.signingSucceed();
    }

    /**
     * Sets smileFinish and posts the session before forwarding.
     */
    @Override
    public void smileDetected() {
        logger.t("EnVerifyApi", TxnCode.COMPLETED_SMILE, null, null);
        sessionState.smileFinish = true;
        serviceCall.postSessionInfo(sessionState);
        delegate.smileDetected();
    }

    @Override
    public void videoCallReady() {
        serviceCall.postCallLog("A_VIDEO_CALL_READY", "");
        delegate.videoCallReady();
    }
}
