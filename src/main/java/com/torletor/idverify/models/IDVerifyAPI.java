/*
 * Drives an identity-verification flow as a single shared object that the host screen configures
 * and steers. The host must call init first with an Activity context, a container view id and a
 * fragment manager; most other methods dereference the fields init fills. Setters write limits and
 * options into the shared VSession. The start, retry and pause methods set the session's next
 * state or selected model and put a CameraFragment (self-service) or an RTCFragment (video call)
 * into the container. That fragment gets a Bundle with selected_model, nextState and optional
 * prompt handles. VSession state and failure changes come back through propertyChange, which
 * forwards each one to whichever host callback init stored. The object also sends call-record
 * requests, starts and stops the screen-recording service, and tears down the WebRTC call. destroy
 * releases everything and clears the static instance.
 */
package com.torletor.idverify.models;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.hardware.camera2.CameraAccessException;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valrevia.enverify.R;
import com.google.android.gms.common.moduleinstall.ModuleInstall;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.torletor.idverify.ImageProcessor;
import com.torletor.idverify.activitylog.LogTxn;
import com.torletor.idverify.camera.CameraFragment;
import com.torletor.idverify.interfaces.IDVerifyCallback;
import com.torletor.idverify.interfaces.IDVerifyNFC;
import com.torletor.idverify.interfaces.IDVerifyOCR;
import com.torletor.idverify.iddetector.IdCardDetector;
import com.torletor.idverify.nfcreader.NFCBaseFragment;
import com.torletor.idverify.networkutils.RequestQueueManager;
import com.torletor.idverify.screenrecorder.ScreenRecordListener;
import com.torletor.idverify.screenrecorder.ScreenRecordResultReceiver;
import com.torletor.idverify.screenrecorder.ScreenRecordService;
import com.torletor.idverify.screenrecorder.ScreenRecorder;
import com.torletor.idverify.utils.Camera2Device;
import com.torletor.idverify.utils.FaceDetectionPrefs;
import com.torletor.idverify.utils.PermissionChecker;
import com.torletor.idverify.utils.Speech;
import com.torletor.idverify.utils.AuthManager;
import com.torletor.idverify.webrtc.RTCFragment;
import com.torletor.idverify.webrtc.WebRtcCallManager;
import com.torletor.idverify.webrtc.SignalingClient;

import io.socket.client.Socket;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

import unnamed.ResourceIds;
import unnamed.StringFormat;
import unnamed.ModuleInstallCallback;
import unnamed.PermissionCompat;
import unnamed.ErrorHandler;
import unnamed.IntroRunnable;
import unnamed.CallRecordResponseHandler;
import unnamed.CameraReplyHandler;
import unnamed.PreferenceHelper;
import unnamed.MessageDigestUtil;
import unnamed.InitRunnable;
import unnamed.FragmentUtils;
import unnamed.StringUtil;

public class IDVerifyAPI implements PropertyChangeListener {

    /**
     * Created by the static block. destroy() sets this to null, after which getInstance() builds a
     * new object whose fields are empty until init runs again.
     */
    public static IDVerifyAPI instance;

    //UI
    public Integer containerId;
    /**
     * updateCallRecord sends nothing while this is null. destroy() clears it.
     */
    public String callRecordId;
    /**
     * Also acts as the "already initialized" marker: init returns at once while this is non-null.
     * reinitialize swaps only this field, and destroy() nulls it so a later init runs fully.
     */
    public Context contextHolder;
    /**
     * Set by startCardFrontDetect and the two startIDTypeCheck methods. startCardBackDetect,
     * startIDFrontAfterDetect, fakeCheck and the MRZ branch of propertyChange cast it to
     * CameraFragment or RTCFragment. It must therefore hold the type that matches the current mode
     * when they run, or a ClassCastException follows.
     */
    public Fragment currentFragment=null;
    /**
     * Every fragment transaction in this class goes through this manager and the container id.
     * Both are null until init, and again after destroy.
     */
    public FragmentManager fragmentManager = null;
    /**
     * init fills at most one of these three callbacks: the first interface the context implements,
     * checked in the order full, OCR, NFC. propertyChange tries them in the same order. Some
     * states call this one without a null check, so hosts that only implement the OCR or NFC
     * interface must not reach those states.
     */
    public IDVerifyCallback callback = null;
    public IDVerifyOCR ocrCallback = null;
    public IDVerifyNFC nfcCallback = null;

    //Screen Recorder
    public ScreenRecorder screenRecorder;

    //Customer Info
    public CustomerIdentityDoc customerIdentityDoc;
    /**
     * These customer objects are fetched through their getInstance methods in init. destroy()
     * calls initialize() on each non-null one before dropping the field.
     */
    public CustomerCard customerCard;
    public CustomerChip customerChip;
    public CustomerFace customerFace;

    //Required
    public VSession session;
    /**
     * Bound in init to WebRtcCallManager.instance. init also gives it the application context and
     * this session, which startCall's timer reads.
     */
    public WebRtcCallManager callManager;
    /**
     * Initialized with the host context in init. handleFail and startCall use it to play a raw
     * sound together with a text shown when sound is off.
     */
    public Speech speech;
    /**
     * Holds the PermissionChecker singleton fetched in init. destroy() clears both this field and
     * PermissionChecker.instance, so the next init creates a fresh checker.
     */
    public PermissionChecker permissionManager;

    static {
        // Eager creation means getInstance() only builds a new object after destroy() has cleared
        // this one.
        instance = new IDVerifyAPI();
    }

    /**
     * Video calls use RTCFragment and self-service uses CameraFragment. The Boolean is unboxed, so
     * passing null throws NullPointerException.
     */
    public static Fragment createFragment(Boolean isVideoCall) {
        if (isVideoCall) return new RTCFragment();
        else return new CameraFragment();
    }

    public IDVerifyAPI() { }

    /**
     * Recreates the object lazily only after destroy(). The new object has no context, session or
     * fragment manager until init is called.
     */
    public static IDVerifyAPI getInstance() {
        if(instance==null) {
            instance = new IDVerifyAPI();
        }
        return instance;
    }

    /**
     * Both the tag and the back-stack name are "RootIDVerify". exit() finds the root fragment by
     * the name of back-stack entry 0, so the two strings must stay the same.
     */
    public void addFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
        beginTransaction.add(this.containerId, fragment, "RootIDVerify");
        beginTransaction.addToBackStack("RootIDVerify");
        beginTransaction.commit();
    }

    public void appendVideoFiles(List<String> videoFilePaths){
        this.screenRecorder.appendVideoFiles(videoFilePaths);
    }


    /**
     * Always replaces the container content, unlike showFacePrompt, which stacks an RTCFragment
     * during a video call. handleFail uses this for the NFC and timeout failures.
     */
    public final void showPromptWithSpeech(IDVerifyState nextState, int messageHandle, int speechHandle, boolean showMessage, int soundOnOffSpeech) {

        Fragment fragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        // Every prompt screen built here and in the retry methods uses the same "Video Call Retry"
        // model; only nextState and the prompt handles differ.
        args.putString("selected_model", "Video Call Retry");
        args.putSerializable("nextState", nextState);

        // When showMessage is false the messageHandle key is left out entirely, while speechHandle
        // and soundOffHandle are always set. handleFail passes its soundOn flag here, so the text
        // appears only when sound is on.
        if (showMessage) args.putInt("messageHandle", messageHandle);
        args.putInt("speechHandle", speechHandle);
        args.putInt("soundOffHandle", soundOnOffSpeech);
        fragment.setArguments(args);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction backStackRecord = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        backStackRecord.replace(this.containerId, fragment, session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        backStackRecord.commitAllowingStateLoss();
    }

    /**
     * Same Bundle as showPromptWithSpeech, but in a video call the new RTCFragment is added over
     * the current one instead of replacing it. In self-service the CameraFragment replaces
     * whatever is in the container.
     */
    public final void showFacePrompt(IDVerifyState nextState, int messageHandle, int speechHandle, boolean showMessage, int soundOnOffSpeech) {

        Fragment fragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Video Call Retry");
        args.putSerializable("nextState", nextState);

        if (showMessage) args.putInt("messageHandle", messageHandle);
        args.putInt("speechHandle", speechHandle);
        args.putInt("soundOffHandle", soundOnOffSpeech);
        fragment.setArguments(args);

        FragmentTransaction backStackRecord;
        if (session.isVideoCall()) {
            FragmentManager fragmentManager = this.fragmentManager;
            backStackRecord = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
            backStackRecord.add(this.containerId, fragment, "RTCFragment");
        } else {
            FragmentManager fragmentManager = this.fragmentManager;
            backStackRecord = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
            backStackRecord.replace(this.containerId, fragment, CameraFragment.TAG);
        }
        backStackRecord.commitAllowingStateLoss();
    }

    /**
     * Calls setState directly rather than setNextState, unlike most step methods below.
     */
    public void confirmVerification(IDVerifyState nextState) { session.setState(nextState); }


    /*********************************************
     * ID VERIFY
     *********************************************/

    public void startIDDoc() {
        // Only an ID card ("I") from nation "TUR" in self-service goes through
        // startIDFrontAfterDetect, which can also switch the running analyzer. Every other
        // document only records FRONT as the next state.
        if (Objects.equals(session.getIdType(), "I") && Objects.equals(session.getIdNation(), "TUR") && !session.isVideoCall()) {
            startIDFrontAfterDetect();
        } else {
            session.setNextState(IDVerifyState.FRONT);
        }
    }

    public String getFailureMsg() {
        return session.getFailureMsg();
    }

    /**
     * In self-service this does nothing; only the WebRTC call manager can switch cameras here.
     */
    public void switchCamera() {
        if (VSession.getInstance().isVideoCall()) {
            WebRtcCallManager.instance.switchCamera();
        }
    }

    /**
     * Reads the field straight from WebRtcCallManager.instance, which init also assigns to
     * callManager.
     */
    public int getVCCameraFacing() {
        return WebRtcCallManager.instance.cameraFacing;
    }

    /**
     * Both branches set CARD_BACK_DETECT as the next state. Only when the session is not already
     * on "CARD DETECTION" does it switch the model and rebind the analysis on currentFragment.
     * That step needs currentFragment to be a CameraFragment.
     */
    public void startCardBackDetect() {
        session.setVerificationType(VSession.VerificationType.DETECT_BACK);
        if (Objects.equals(session.getSelectedModel(), "CARD DETECTION")) {
            session.setNextState(IDVerifyState.CARD_BACK_DETECT);
        } else {
            session.setNextState(IDVerifyState.CARD_BACK_DETECT);
            session.setSelectedModel("CARD DETECTION");
            CameraFragment cameraFragment = (CameraFragment) this.currentFragment;
            cameraFragment.setUseCase(IDVerifyState.CARD_BACK_DETECT, "CARD DETECTION");
            cameraFragment.bindAnalysisUseCase();
        }
    }

    public void startCardHoloDetect() {
        HoloDetectionType holoDetectionType = this.customerCard.getHoloDetectionType();
        HoloDetectionType holoDetectionType2 = HoloDetectionType.NO_HOLO;
        // A card without a hologram skips detection: setState fires CARD_HOLO_DETECT at once. Any
        // other holo type waits for detection through setNextState.
        if (holoDetectionType == holoDetectionType2) {
            session.setState(IDVerifyState.CARD_HOLO_DETECT);
        } else {
            session.setNextState(IDVerifyState.CARD_HOLO_DETECT);
        }
    }

    /**
     * Starts the card flow from a clean slate: card and document data from an earlier attempt are
     * cleared before the new fragment is added.
     */
    public void startCardFrontDetect() {
        //initialize the last values
        customerCard.initialize();
        customerIdentityDoc.initialize();

        session.setVerificationType(VSession.VerificationType.DETECT_FRONT);
        session.setNextState(IDVerifyState.CARD_FRONT_DETECT);
        session.setSelectedModel("CARD DETECTION");

        // The fragment is kept in currentFragment so startCardBackDetect, startIDFrontAfterDetect
        // and fakeCheck can later change its analyzer without building a new screen.
        currentFragment = createFragment(session.isVideoCall());
        Bundle bundle = new Bundle();
        bundle.putString("selected_model", "CARD DETECTION");
        bundle.putSerializable("nextState", IDVerifyState.CARD_FRONT_DETECT);
        bundle.putInt("messageHandle", R.string.stt_txt_front_started);
        bundle.putInt("speechHandle", R.raw.stt_txt_idfront_start);
        bundle.putInt("soundOffHandle", R.string.stt_txt_front_started_off);
        currentFragment.setArguments(bundle);

        FragmentManager supportFragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(supportFragmentManager, supportFragmentManager);
        beginTransaction.add(this.containerId, currentFragment, session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Always moves on to FRONT with DETECT_FRONT. The analyzer switch to "Text Recognition"
     * happens only when the card has a holo type other than NO_HOLO, and it then requires
     * currentFragment to be a CameraFragment.
     */
    public void startIDFrontAfterDetect() {
        session.setVerificationType(VSession.VerificationType.DETECT_FRONT);
        session.setNextState(IDVerifyState.FRONT);
        if (this.customerCard.getHoloDetectionType() != HoloDetectionType.NO_HOLO) {
            session.setSelectedModel("Text Recognition");
            CameraFragment cameraFragment = (CameraFragment) this.currentFragment;
            cameraFragment.setAnalyzer("Text Recognition");
        }
    }

    /**
     * Accepts only the five widths in the table and stores the matching 16:9 height. For example,
     * 540 stores 540x960 and returns true. 500 returns false and leaves the session unchanged, as
     * does any width below API level 31.
     */
    public boolean setScreenRecordResolution(int videoWidth) {
        HashMap<Integer, Integer> videoResolutionLimits = new HashMap<>();
        videoResolutionLimits.put(720, 1280);
        videoResolutionLimits.put(630, 1120);
        videoResolutionLimits.put(540, 960);
        videoResolutionLimits.put(450, 800);
        videoResolutionLimits.put(360, 640);

        if (Build.VERSION.SDK_INT < 31) return false;
        Integer videoHeight = videoResolutionLimits.get(videoWidth);
        if (videoHeight != null) {
            VSession.getInstance().setScreenRecordWidth(videoWidth);
            VSession.getInstance().setScreenRecordHeight(videoHeight);
            return true;
        }
        return false;
    }

    /**
     * Multiplies by 1000 before storing, so 2500 becomes 2500000. startScreenRecording passes the
     * stored value to the service as videoBitrate. Inputs above 2147483 overflow the int product.
     */
    public void setScreenRecordVideoBitrate(int bitrate) { session.setVideoBitRate(bitrate * 1000); }

    /**
     * Adds a detection screen whose model is "Face Detection" and whose next state is
     * FACE_DETECTED. startFaceBackDetect differs only in its model string.
     */
    public void startFaceDetect() {
        session.setNextState(IDVerifyState.FACE_DETECTED);
        session.setSelectedModel("Face Detection");

        Fragment createFragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Face Detection");
        args.putSerializable("nextState", IDVerifyState.FACE_DETECTED);
        createFragment.setArguments(args);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.add(this.containerId, createFragment, session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Uses the same "Face Detection" model as startFaceDetect, but the session and the fragment
     * expect SMILE_DETECTED next.
     */
    public void startLivenessDetect() {
        session.setNextState(IDVerifyState.SMILE_DETECTED);
        session.setSelectedModel("Face Detection");

        Fragment createFragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Face Detection");
        args.putSerializable("nextState", IDVerifyState.SMILE_DETECTED);
        createFragment.setArguments(args);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.add(this.containerId, createFragment, session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Always a video call. The RTCFragment is added on top rather than replacing, unlike
     * startVideoCall. propertyChange calls this for RESTART_HANGEDUPCALL.
     */
    public void reStartVideoCall() {

        session.setVideoCall(Boolean.TRUE);
        Fragment fragment = new RTCFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selected_model", "Video Call");
        bundle.putSerializable("nextState", IDVerifyState.IDVERIFY_READY);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.add(this.containerId, fragment, "RTCFragment");
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Only the stored context changes. The call manager, speech, permission checker and session
     * keep the context init gave them.
     */
    public void reinitialize(Context context) {
        this.contextHolder = context;
    }

    public void startFaceBackDetect() {

        session.setNextState(IDVerifyState.FACE_DETECTED);
        session.setSelectedModel("Face Back Detection");

        Fragment createFragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Face Back Detection");
        args.putSerializable("nextState", IDVerifyState.FACE_DETECTED);
        createFragment.setArguments(args);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.add(this.containerId, createFragment, session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * The document number, birthday and expiry date are stored in CustomerIdentityDoc before the
     * caller's fragment replaces the container. No tag is given, so the fragment cannot be found
     * by tag, unlike with startNFC.
     */
    public void startNFCWithValues(Fragment nfcFragment, String documentNumber, String birthday, String expirationDate) {
        customerIdentityDoc.setDocumentNo(documentNumber);
        customerIdentityDoc.setBirthday(birthday);
        customerIdentityDoc.setExpiryDate(expirationDate);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.replace(this.containerId, nfcFragment, null);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * This and the eye helpers below record only the next expected state. They leave the fragment
     * and model as they are, so a face-detection screen must already be running.
     */
    public void faceLeftDetect() {
        session.setNextState(IDVerifyState.FACE_LEFT);
    }

    public void faceRightDetect() {
        session.setNextState(IDVerifyState.FACE_RIGHT);
    }

    public void faceUpDetect() {
        session.setNextState(IDVerifyState.FACE_UP);
    }

    public void eyeCloseDetect() {
        session.setNextState(IDVerifyState.EYE_CLOSE);
    }

    public void eyeCloseIntervalDetect() {
        session.setNextState(IDVerifyState.EYE_CLOSE_INTERVAL);
    }

    public void leftEyeCloseDetect() {
        session.setNextState(IDVerifyState.LEFTEYE_CLOSE);
    }

    public void setOCRCheckSize(int check_size) {
        // Clamps to 20..50: 10 is stored as 20, 80 as 50 and 35 as 35.
        session.setOcrCheckSize(Math.min(Math.max(check_size, 20), 50));
    }

    public void setMediaServer(boolean isMediaServer) {
        session.setMediaServer(isMediaServer);
    }

    public void setIceCheckingTimeout(int timeout) { session.setIceCheckingTimeout(timeout); }

    /**
     * Turns analysis on and zeroes the last value before the delayed task is posted to the main
     * looper. The delay is delaySeconds*1000 ms as a long, so 3 waits 3000 ms.
     */
    public void startLuminosityAnalyzer(int delaySeconds, LuminosityCallback luminosityCallback) {
        session.setLuminosityAnalysis(true);
        session.setLuminosityValue(0);
        new Handler(Looper.getMainLooper()).postDelayed(new InitRunnable(2, this, luminosityCallback), delaySeconds * 1000L);
    }

    public void startMRZ() {
        session.setNextState(IDVerifyState.MRZ);
    }

    /**
     * Fires IDVERIFY_READY at once through setState. For a self-service session, propertyChange
     * then calls idSelfVerifyReady on the first callback present.
     */
    public void startOnSelfService() {
        session.setState(IDVerifyState.IDVERIFY_READY);
    }

    public void setFaceCapture(boolean isCapture) { this.customerFace.setFaceCapture(isCapture); }

    public void setCameraCloseNFC(boolean isClose) {
        session.setCameraCloseNFC(isClose);
    }

    /**
     * Marks the session as self-service and starts the ML Kit module install before showing the
     * camera. The CameraFragment replaces the container with model "Video Call" and next state
     * IDVERIFY_READY.
     */
    public void startSelfService() {
        session.setVideoCall(Boolean.FALSE);

        Context context = contextHolder;
        startModuleInstall(context);

        //UI Part
        Fragment fragment = new CameraFragment();
        Bundle args = new Bundle();
        args.putString("selected_model", "Video Call");
        args.putSerializable("nextState", IDVerifyState.IDVERIFY_READY);
        fragment.setArguments(args);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.replace(this.containerId, fragment, null);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * The callback, the module client and both modules are stored in static fields of
     * AIModuleInstaller. installModules then receives the same callback and modules: the text
     * recognizer and the face detector with their default options.
     */
    public void startModuleInstall(Context context) {
        // Each call makes a new installer and overwrites the shared static callback, client and
        // modules, so the last call wins.
        AIModuleInstaller aIModuleInstaller = new AIModuleInstaller(context);
        ModuleInstallCallback installCallback = new ModuleInstallCallback(this, 0);
        AIModuleInstaller.statusListener = installCallback;
        AIModuleInstaller.moduleManager = ModuleInstall.getClient(context);
        AIModuleInstaller.primaryModule = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        FaceDetector faceDetectorImpl = FaceDetection.getClient();
        AIModuleInstaller.secondaryModule = faceDetectorImpl;
        aIModuleInstaller.installModules(installCallback, AIModuleInstaller.primaryModule, faceDetectorImpl);
    }

    public void startSelfServiceVerify() {
        // Self-service entry into authentication; startVideoVerify is the video-call twin.
        startVerification(Boolean.FALSE);
    }

    /**
     * Loads the four server addresses that setDomain saved; a missing key gives null. It then
     * marks the mode and the FRONT verification type, binds AuthManager and starts authentication.
     * init must have set contextHolder, and setDomain should have run in an earlier or the current
     * session.
     */
    public final void startVerification(Boolean isVideoCall) {
        SharedPreferences sharedPreferencesA = PreferenceHelper.getPreferences(this.contextHolder);
        session.setBackendDomain(sharedPreferencesA.getString(contextHolder.getString(R.string.pref_backend_server), null));
        session.setSignallingDomain(sharedPreferencesA.getString(contextHolder.getString(R.string.pref_signalling_server), null));
        session.setTurnDomain(sharedPreferencesA.getString(contextHolder.getString(R.string.pref_turn_server), null));
        session.setStunDomain(sharedPreferencesA.getString(contextHolder.getString(R.string.pref_stun_server), null));
        session.setVideoCall(isVideoCall);
        session.setVerificationType(VSession.VerificationType.FRONT);
        AuthManager authManager;
        synchronized (AuthManager.class) {
            authManager = AuthManager.instance;
        }
        Context context = this.contextHolder;
        // The AuthManager keeps the application context rather than the activity, and only the
        // first caller sets it. The session is rebound on every call.
        if (authManager.context == null) {
            authManager.context = context.getApplicationContext();
        }
        authManager.session = VSession.getInstance();
        authManager.authenticate();
    }

    /**
     * The static instance is cleared first, so getInstance() during or after this builds a fresh
     * object. The session is destroyed last, after every other reference has been dropped.
     */
    public void destroy() {
        this.contextHolder = null;
        instance = null;
        this.containerId = null;
        this.callManager = null;
        this.currentFragment = null;
        this.fragmentManager = null;
        this.callback = null;
        this.ocrCallback = null;
        this.nfcCallback = null;
        if (this.customerIdentityDoc != null) {
            this.customerIdentityDoc.initialize();
            this.customerIdentityDoc = null;
        }
        if (this.customerChip != null) {
            this.customerChip.initialize();
            this.customerChip = null;
        }
        if (this.customerCard != null) {
            this.customerCard.initialize();
            this.customerCard = null;
        }
        if (this.customerFace != null) {
            this.customerFace.initialize();
            this.customerFace = null;
        }
        this.speech = null;
        this.callRecordId = null;
        this.screenRecorder = null;
        PermissionChecker permissionChecker = this.permissionManager;
        // Clearing PermissionChecker.instance makes the next init create a new checker instead of
        // reusing this one with a null context.
        if (permissionChecker != null) {
            PermissionChecker.instance = null;
            permissionChecker.context = null;
            this.permissionManager = null;
        }
        if (this.session != null) {
            this.session.destroy();
            this.session = null;
        }
    }

    /**
     * Sends every recording setting to ScreenRecordService as an extra: request code, result
     * Intent, audio flag, output path, a fixed frame rate of 15, and the bitrate and size stored
     * by the setters above. The result receiver is bound to a main-looper Handler, so its results
     * arrive on the main thread. Any exception while building or starting the service is passed to
     * the recorder's listener with error code 0 and the stack trace.
     */
    public void startScreenRecording(Intent data, int requestCode, Activity activity) {
        ScreenRecorder screenRecorder = this.screenRecorder;
        try {
            Intent serviceIntent = new Intent(screenRecorder.context, ScreenRecordService.class);
            serviceIntent.putExtra("code", requestCode);
            serviceIntent.putExtra("data", data);
            serviceIntent.putExtra("audio", screenRecorder.session.isScreenRecordAudioEnabled());
            // Locale.US keeps the timestamp digits and separators in ASCII whatever the device
            // locale. The file is named capture_ followed by the yyyy-MM-dd_HH-mm-ss timestamp and
            // .mp4 in the app cache directory.
            String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(new Date());
            String filePath = screenRecorder.context.getApplicationContext().getCacheDir() + "/capture_" + timestamp + ".mp4";
            // The path is saved in the session before the service starts, so
            // getScreenRecordFilePath returns it even while recording is still running.
            screenRecorder.session.setScreenRecordFilePath(filePath);
            serviceIntent.putExtra("path", filePath);
            serviceIntent.putExtra("videoFrameRate", 15);
            serviceIntent.putExtra("videoBitrate", screenRecorder.session.getVideoBitRate());
            serviceIntent.putExtra("screenRecordWidth", screenRecorder.session.getScreenRecordWidth());
            serviceIntent.putExtra("screenRecordHeight", screenRecorder.session.getScreenRecordHeight());
            serviceIntent.putExtra("listener",
                    new ScreenRecordResultReceiver(screenRecorder, new Handler(Looper.getMainLooper())));
            screenRecorder.context.startService(serviceIntent);
        } catch (Exception e) {
            screenRecorder.listener.screenRecorderOnError(0, Log.getStackTraceString(e));
        }
    }

    /**
     * When a call is active, both peers are closed, the started flag is cleared in the session and
     * in the signaling client, bye is sent, and the hangup timeout posted by startCall is
     * cancelled. The capturer is then always stopped and the media objects released.
     */
    public void exitCall() {
        WebRtcCallManager webRtcCallManager = this.callManager;
        if (webRtcCallManager.session.isCallStarted()) {
            try {
                if (webRtcCallManager.localPeer != null) {
                    webRtcCallManager.localPeer.close();
                }
                if (webRtcCallManager.remotePeer != null) {
                    webRtcCallManager.remotePeer.close();
                }
                webRtcCallManager.session.setCallStarted(Boolean.FALSE);
                SignalingClient.getInstance().callStarted = false;
                SignalingClient.getInstance().sendBye();
                webRtcCallManager.updateViews(false);
                webRtcCallManager.mainHandler.removeCallbacks(webRtcCallManager.hangupTimeout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            webRtcCallManager.capturer.stopCapture();
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
        // The state change must go through the manager's session before that reference is nulled
        // on the next line. After this the manager has no session or context until init binds them
        // again.
        webRtcCallManager.session.setState(IDVerifyState.RESTART_VERIFICATION);
        webRtcCallManager.session = null;
        webRtcCallManager.context = null;
        if (webRtcCallManager.localView != null) {
            webRtcCallManager.localView.release();
        }
        if (webRtcCallManager.remoteView != null) {
            webRtcCallManager.remoteView.release();
        }
        webRtcCallManager.videoSource.dispose();
        webRtcCallManager.factory.dispose();
        webRtcCallManager.capturer.dispose();
    }

    public void exitSelfService() {
        session.setState(IDVerifyState.RESTART_VERIFICATION);
    }

    public void exit() {
        // Does nothing on an empty back stack. Otherwise it looks up the root fragment by the name
        // of entry 0, which addFragment sets to "RootIDVerify".
        if (this.fragmentManager.getBackStackEntryCount() > 0) {
            FragmentManager fragmentManager = this.fragmentManager;
            Fragment rootFragment = fragmentManager.findFragmentByTag(fragmentManager.getBackStackEntryAt(0).getName());
            Objects.toString(rootFragment);
            // Each fragment is removed in its own plain transaction. The root is then added back
            // under the same tag and back-stack name, so a later exit() can find it again.
            for (Fragment next : this.fragmentManager.getFragments()) {
                next.toString();
                FragmentManager fragmentManager2 = this.fragmentManager;
                FragmentTransaction backStackRecord = fragmentManager2.beginTransaction();
                backStackRecord.remove(next);
                backStackRecord.commit();
            }
            assert rootFragment != null;
            FragmentManager fragmentManager3 = this.fragmentManager;
            FragmentTransaction backStackRecord2 = FragmentUtils.beginTransaction(fragmentManager3, fragmentManager3);
            backStackRecord2.add(this.containerId, rootFragment, "RootIDVerify");
            backStackRecord2.addToBackStack("RootIDVerify");
            backStackRecord2.commit();
        }
    }

    /**
     * Maps a failure code to a spoken or on-screen prompt and the state to return to. soundOn
     * becomes the showMessage flag, so the message text key is set only when sound is on. For
     * example, NFCTimeout with soundOn false replaces the container with an NFC_RETRY screen that
     * carries only the nfc_timeout speech and sound-off handles. Codes not listed do nothing.
     */
    public void handleFail(IDVerifyFailureCode failureCode, boolean soundOn) {
        int speechValue=0;
        int soundSpeechText=0;
        switch (failureCode) {
            case AuthFailureError:
            case ServerError:
            case NetworkError:
            case ParseError:
            case CertificationError:
                // Connection-type failures only play the connection-error audio after blocking the
                // calling thread for one second; no screen changes.
                speechValue = R.raw.stt_connection_error;
                soundSpeechText = R.string.stt_connection_error_off;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.speech.startSpeak(speechValue, soundSpeechText);
                break;
            case CallConnectionError:
                WebRtcCallManager webRtcCallManager = this.callManager;
                // Also cancels the pending hangup timeout that startCall posted, so the call is
                // not hung up again on top of this error.
                webRtcCallManager.mainHandler.removeCallbacks(webRtcCallManager.hangupTimeout);
                speechValue = R.raw.stt_connection_error;
                soundSpeechText = R.string.stt_connection_error_off;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                this.speech.startSpeak(speechValue, soundSpeechText);
                break;
            case EyeCloseCheckFailure:
            case RightEyeCloseCheckFailure:
            case LeftEyeCloseCheckFailure:
            case SmilingCheckFailure:
            case faceNotFound:
            case EyeOpenCheckFailure:
            case FaceAngleFailure:
                // During a video call that has not started yet, face failures are dropped without
                // a prompt.
                if (session.isVideoCall() && !session.isCallStarted()){
                    return;
                }
                // Face failures return to FACE_RETRY through showFacePrompt, which stacks the
                // prompt over the call screen in video mode.
                showFacePrompt(IDVerifyState.FACE_RETRY, R.string.stt_face_check_failed,  R.raw.stt_face_check_failed, soundOn, R.string.stt_face_check_failed_off);
                break;
            case FakeIDCheckFailure:
                showFacePrompt(IDVerifyState.IDVERIFY_READY, R.string.stt_id_check_failure, R.raw.stt_id_check_failure, soundOn, R.string.stt_id_check_failure_off);
                break;
            case IDTextRecognitionTimeout:
                showFacePrompt(IDVerifyState.IDVERIFY_READY, R.string.stt_text_recognition_timeout, R.raw.stt_text_recognition_timeout, soundOn, R.string.stt_text_recognition_timeout_off);
                break;
            case NoConnectionError:
                showFacePrompt(IDVerifyState.RESTART_VERIFICATION, R.string.stt_connection_error, R.raw.stt_connection_error, soundOn, R.string.stt_connection_error_off);
                break;
            case FaceConnectionError:
                showFacePrompt(IDVerifyState.FACE_RETRY, R.string.stt_connection_error, R.raw.stt_connection_error, soundOn, R.string.stt_connection_error_off);
                break;
            case IDConnectionError:
                showFacePrompt(IDVerifyState.ID_RETRY, R.string.stt_connection_error, R.raw.stt_connection_error, soundOn, R.string.stt_connection_error_off);
                break;
            case TimeoutError:
                // TimeoutError moves on to NFC_VERIFIED with the connection-error prompt rather
                // than back to a retry state.
                showPromptWithSpeech(IDVerifyState.NFC_VERIFIED, R.string.stt_connection_error, R.raw.stt_connection_error,soundOn, R.string.stt_connection_error_off);
                break;
            case TxtBackFail:
                showFacePrompt(IDVerifyState.IDVERIFY_READY, R.string.stt_txt_back_fail, R.raw.stt_txt_back_fail, soundOn, R.string.stt_txt_back_fail_off);
                break;
            case NFCConnectionError:
                showPromptWithSpeech(IDVerifyState.NFC_RETRY, R.string.stt_connection_error, R.raw.stt_connection_error, soundOn, R.string.stt_connection_error_off);
                break;
            case NFCTimeout:
                showPromptWithSpeech(IDVerifyState.NFC_RETRY, R.string.stt_nfc_timeout, R.raw.stt_nfc_timeout, soundOn, R.string.stt_nfc_timeout_off);
                break;
            case NFCKeysFailure:
                // NFCKeysFailure reuses the NFC timeout prompt, but it returns to IDVERIFY_READY
                // instead of NFC_RETRY.
                showPromptWithSpeech(IDVerifyState.IDVERIFY_READY, R.string.stt_nfc_timeout, R.raw.stt_nfc_timeout, soundOn, R.string.stt_nfc_timeout_off);
                break;
            case NFCUndefined:
                showPromptWithSpeech(IDVerifyState.NFC_VERIFIED, R.string.stt_nfc_undefined, R.raw.stt_nfc_undefined, soundOn, R.string.stt_nfc_undefined_off);
                break;
            default:
                break;
        }
    }

    public static void logJson(JSONObject json) {
        json.toString();
    }


    public boolean isCameraCloseNFC() {
        return session.isCameraCloseNFC();
    }

    /**
     * The three retry methods and verificationCompleted build the same "video call retry" prompt
     * and differ only in nextState. The retry methods add the prompt on top of the current screen;
     * verificationCompleted replaces it.
     */
    public void retryTextVerification() {
        Fragment createFragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Video Call Retry");
        args.putSerializable("nextState", IDVerifyState.ID_RETRY);
        args.putInt("messageHandle", R.string.stt_video_call_retry);
        args.putInt("speechHandle", R.raw.stt_video_call_retry);
        args.putInt("soundOffHandle", R.string.stt_video_call_retry_off);
        createFragment.setArguments(args);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.add(this.containerId, createFragment, this.session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        beginTransaction.commitAllowingStateLoss();
    }

    public void retryFaceVerification() {
        Fragment createFragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Video Call Retry");
        args.putSerializable("nextState", IDVerifyState.FACE_RETRY);
        args.putInt("messageHandle", R.string.stt_video_call_retry);
        args.putInt("speechHandle", R.raw.stt_video_call_retry);
        args.putInt("soundOffHandle", R.string.stt_video_call_retry_off);
        createFragment.setArguments(args);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.add(this.containerId, createFragment, this.session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        beginTransaction.commitAllowingStateLoss();
    }

    public void retryNFCVerification() {
        Fragment createFragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Video Call Retry");
        args.putSerializable("nextState", IDVerifyState.NFC_RETRY);
        args.putInt("messageHandle", R.string.stt_video_call_retry);
        args.putInt("speechHandle", R.raw.stt_video_call_retry);
        args.putInt("soundOffHandle", R.string.stt_video_call_retry_off);
        createFragment.setArguments(args);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.add(this.containerId, createFragment, this.session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * The only one of the four that replaces the container, sending the flow back to
     * IDVERIFY_READY.
     */
    public void verificationCompleted() {
        Fragment createFragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Video Call Retry");
        args.putSerializable("nextState", IDVerifyState.IDVERIFY_READY);
        args.putInt("messageHandle", R.string.stt_video_call_retry);
        args.putInt("speechHandle", R.raw.stt_video_call_retry);
        args.putInt("soundOffHandle", R.string.stt_video_call_retry_off);
        createFragment.setArguments(args);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.replace(this.containerId, createFragment, this.session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Takes any state and fires it at once through setState.
     */
    public void retryVerification(IDVerifyState idVerifyState) {
        session.setState(idVerifyState);
    }

    /**
     * Does nothing until the signaling socket exists and a client id is known. It then emits a
     * "request" event with "started" and that id.
     */
    public void emitStarted() {
        SignalingClient signalingClient= SignalingClient.getInstance();
        Socket socket = signalingClient.socket;
        if (socket == null || signalingClient.clientId == null) {
            return;
        }
        socket.emit("request", "started", signalingClient.clientId);
    }

    /**
     * Only brings back the local camera preview; peers and signaling stay as they are. exitCall is
     * the method that closes them.
     */
    public void hangupCall() {
        callManager.showLocalPreview();
    }

    /**
     * Runs once after 500 ms on the Timer's own thread and cancels the timer so that thread ends.
     * The hangup timeout is posted to the manager's main handler first, so it fires unless
     * exitCall or a CallConnectionError removes it. The offer is created right away only when the
     * signaling client reports connected as soon as connect returns.
     */
    public void startCall() {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public final void run() {
                timer.cancel();
                WebRtcCallManager webRtcCallManager = IDVerifyAPI.this.callManager;
                long callWaitTimeout = webRtcCallManager.session.getCallWaitTimeout();
                webRtcCallManager.mainHandler.postDelayed(webRtcCallManager.hangupTimeout, callWaitTimeout);
                webRtcCallManager.session.setCallStarted(Boolean.TRUE);
                SignalingClient.getInstance().connect(webRtcCallManager, webRtcCallManager.context);
                if (SignalingClient.getInstance().connected) {
                    webRtcCallManager.createOffer();
                }
                IDVerifyAPI.this.speech.startSpeak(R.raw.stt_video_call_recognition, R.string.stt_video_call_recognition_off);
            }
        }, 500L);
    }

    public void rightEyeCloseDetect() {
        session.setNextState(IDVerifyState.RIGHTEYE_CLOSE);
    }

    public void smileDetect() { session.setNextState(IDVerifyState.SMILE_DETECTED); }

    /**
     * For a Turkish ID card ("I", "TUR") in self-service, a card without a hologram fires
     * ID_FAKE_HOLO_CHECK at once. Any other holo type restarts card detection on the front, which
     * requires a CameraFragment in currentFragment. Every other case waits for ID_FAKE_CHECK.
     */
    public void fakeCheck() {
        if (Objects.equals(session.getIdType(), "I") && Objects.equals(session.getIdNation(), "TUR") && !session.isVideoCall()) {
            if (customerCard.getHoloDetectionType() == HoloDetectionType.NO_HOLO) {
                session.setState(IDVerifyState.ID_FAKE_HOLO_CHECK);
                return;
            }
            customerCard.initialize();
            session.setVerificationType(VSession.VerificationType.DETECT_FRONT);
            session.setNextState(IDVerifyState.ID_FAKE_HOLO_CHECK);
            session.setSelectedModel("CARD DETECTION");
            CameraFragment cameraFragment = (CameraFragment) this.currentFragment;
            cameraFragment.setAnalyzer("CARD DETECTION");
            return;
        }
        session.setNextState(IDVerifyState.ID_FAKE_CHECK);
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        evt.getPropertyName();
        Objects.toString(evt.getNewValue());
        Objects.toString(evt.getOldValue());
        // Events whose property name is not "stateListener" fall into the FAILURE branch, where
        // the new value is read as an IDVerifyFailureCode rather than a state.
        IDVerifyState idVerifyState=IDVerifyState.FAILURE;
        if (Objects.equals(evt.getPropertyName(), "stateListener")) {
            idVerifyState = (IDVerifyState) evt.getNewValue();
        }
        switch (idVerifyState) {
            case VIDEO_CALL_READY:
                callback.videoCallReady();
                return;
            case SELF_SERVICE_READY:
                callback.selfServiceReady();
                return;
            case IDVERIFY_READY:
                // In a video call only the full callback is used, with no null check. In
                // self-service the first callback present gets idSelfVerifyReady.
                if (this.session.isVideoCall()) {
                    callback.idVerifyReady();
                    return;
                } else if (this.callback != null) {
                    callback.idSelfVerifyReady();
                    return;
                } else if (this.ocrCallback != null) {
                    ocrCallback.idSelfVerifyReady();
                    return;
                } else if (this.nfcCallback != null) {
                    nfcCallback.idSelfVerifyReady();
                    return;
                } else {
                    return;
                }
            case ID_RETRY:
                if (this.callback != null) {
                    callback.idRetry();
                    return;
                } else if (this.ocrCallback != null) {
                    ocrCallback.idRetry();
                    return;
                } else {
                    return;
                }
            case IDTYPE_CHECK:
                callback.idTypeVerified();
                return;
            case ID_FAKE_CHECK:
            case ID_FAKE_HOLO_CHECK:
                callback.fakeChecked();
                return;
            case FRONT:
                if (this.callback != null) {
                    callback.idFrontCompleted();
                    return;
                } else if (this.ocrCallback != null) {
                    ocrCallback.idFrontCompleted();
                    return;
                } else {
                    return;
                }
            // After MRZ the flow turns to card detection: a document of type "I<TD2" goes to the
            // front next, and any other type goes to the back. currentFragment must be an
            // RTCFragment in a video call and a CameraFragment otherwise.
            case MRZ:
                session.setVerificationType(VSession.VerificationType.FRONT);
                if (Objects.equals(this.customerIdentityDoc.getIdDocumentType(), "I<TD2")) {
                    session.setNextState(IDVerifyState.CARD_FRONT_DETECT);
                } else {
                    session.setNextState(IDVerifyState.CARD_BACK_DETECT);
                }
                session.setSelectedModel("ID_DETECTION");
                if (this.session.isVideoCall()) {
                    RTCFragment rTCFragment = (RTCFragment) this.currentFragment;
                    WebRtcCallManager webRtcCallManager = rTCFragment.controller;
                    // stop the running frame processor before switching to ID detection
                    synchronized (webRtcCallManager.lock) {
                        ImageProcessor imageProcessor = webRtcCallManager.captureCallback;
                        if (imageProcessor != null) {
                            imageProcessor.stop();
                        }
                    }
                    // The old processor is stopped under the manager's lock before a new
                    // IdCardDetector is installed, and all six call buttons are hidden during
                    // detection.
                    WebRtcCallManager webRtcCallManager2 = rTCFragment.controller;
                    webRtcCallManager2.title = "ID_DETECTION";
                    webRtcCallManager2.setCaptureCallback(new IdCardDetector(rTCFragment.requireActivity()));
                    rTCFragment.setButtonsVisible(false, false, false, false, false, false);
                    return;
                }
                ((CameraFragment) this.currentFragment).setAnalyzer("ID_DETECTION");
                return;
            case IDDOC_COMPLETED:
                if (this.callback != null) {
                    callback.idDocCompleted();
                    return;
                } else if (this.ocrCallback != null) {
                    ocrCallback.idDocCompleted();
                    return;
                } else {
                    return;
                }
            case IDDOC_VERIFIED:
                if (this.callback != null) {
                    callback.idDocVerified();
                    return;
                } else if (this.ocrCallback != null) {
                    ocrCallback.idDocVerified();
                    return;
                } else {
                    return;
                }
            case NFC_READY:
                callback.nfcReady();
                return;
            case NFC_RETRY:
                if (this.callback != null) {
                    callback.nfcRetry();
                    return;
                } else if (this.nfcCallback != null) {
                    nfcCallback.nfcRetry();
                    return;
                } else {
                    return;
                }
            case NFC_COMPLETED:
                if (this.callback != null) {
                    callback.nfcCompleted();
                    return;
                } else if (this.nfcCallback != null) {
                    nfcCallback.nfcCompleted();
                    return;
                } else {
                    return;
                }
            case NFC_VERIFIED:
                if (this.callback != null) {
                    callback.nfcVerified();
                    return;
                } else if (this.nfcCallback != null) {
                    nfcCallback.nfcVerified();
                    return;
                } else {
                    return;
                }
            case FACE_READY:
                callback.faceReady();
                return;
            case FACE_RETRY:
                // From FACE_RETRY through RETRY_FACE_VERIFICATION, the face states go only to the
                // full callback, with no null check.
                this.callback.faceRetry();
                return;
            case FACE_DETECTED:
                this.callback.faceDetected();
                return;
            case SMILE_DETECTED:
                this.callback.smileDetected();
                return;
            case EYE_CLOSE:
                this.callback.eyeCloseDetected();
                return;
            case EYE_CLOSE_INTERVAL:
            case EYE_OPEN_INTERVAL:
                this.callback.eyeCloseIntervalDetected();
                return;
            case RIGHTEYE_CLOSE:
                this.callback.rightEyeCloseDetected();
                return;
            case LEFTEYE_CLOSE:
                this.callback.leftEyeCloseDetected();
                return;
            case FACE_LEFT:
                this.callback.faceLeftDetected();
                return;
            case FACE_RIGHT:
                this.callback.faceRightDetected();
                return;
            case FACE_UP:
                this.callback.faceUpDetected();
                return;
            case FACE_COMPLETED:
                this.callback.faceCompleted();
                return;
            case FACE_STORE_COMPLETED:
                this.callback.faceStoreCompleted();
                return;
            case FACE_VERIFIED:
                this.callback.faceVerified();
                return;
            case RETRY_FACE_VERIFICATION:
                this.callback.retryFaceVerification();
                return;
            case RETRY_TEXT_VERIFICATION:
                if (this.callback != null) {
                    callback.retryTextVerification();
                    return;
                } else if (this.ocrCallback != null) {
                    ocrCallback.retryTextVerification();
                    return;
                } else {
                    return;
                }
            case RETRY_NFC_VERIFICATION:
                if (this.callback != null) {
                    callback.retryNFCVerification();
                    return;
                } else if (this.nfcCallback != null) {
                    nfcCallback.retryNFCVerification();
                    return;
                } else {
                    return;
                }
            // Hosts with only the OCR or NFC interface get stopIDVerify instead of a restart.
            case RESTART_VERIFICATION:
                if (this.callback != null) {
                    this.callback.restartVerification();
                    return;
                } else if (this.ocrCallback != null) {
                    this.ocrCallback.stopIDVerify();
                    return;
                } else if (this.nfcCallback != null) {
                    nfcCallback.stopIDVerify();
                    return;
                } else {
                    return;
                }
            case RESTART_HANGEDUPCALL:
                reStartVideoCall();
                return;
            case HANGUP_LOCAL:
                callback.localHangedUp();
                return;
            case HANGUP_REMOTE:
                callback.remoteHangedUp();
                return;
            case FORCE_HANGUP:
                callback.forceHangup();
                return;
            case CALL_WAIT:
                callback.callWait();
                return;
            // Notifies the host, then adds a new RTCFragment over the current content with model
            // "Video Call Start" and next state IDVERIFY_READY.
            case CALL_START:
                this.callback.callStarted();
                Fragment rTCFragment2 = new RTCFragment();
                Bundle bundle = new Bundle();
                bundle.putString("selected_model", "Video Call Start");
                bundle.putSerializable("nextState", IDVerifyState.IDVERIFY_READY);
                rTCFragment2.setArguments(bundle);
                FragmentManager fragmentManager = this.fragmentManager;
                FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
                beginTransaction.add(this.containerId, rTCFragment2, "RTCFragment");
                beginTransaction.commitAllowingStateLoss();
                return;
            case AGENT_REQUEST:
                // Passes along whatever data the session attached to this state.
                callback.agentRequest(session.getStateData());
                return;
            case CARD_FRONT_DETECT:
                if (this.callback != null) {
                    callback.cardFrontDetected();
                    return;
                } else if (this.ocrCallback != null) {
                    ocrCallback.cardFrontDetected();
                    return;
                } else {
                    return;
                }
            case CARD_BACK_DETECT:
                if (this.callback != null) {
                    callback.cardBackDetected();
                    return;
                } else if (this.ocrCallback != null) {
                    ocrCallback.cardBackDetected();
                    return;
                } else {
                    return;
                }
            case CARD_HOLO_DETECT:
                if (this.callback != null) {
                    callback.cardHoloDetected();
                    return;
                } else if (this.ocrCallback != null) {
                    ocrCallback.cardHoloDetected();
                    return;
                } else {
                    return;
                }
            case RESOLUTION_CHANGED:
                callback.resolutionChanged();
                return;
            case FAILURE:
                IDVerifyFailureCode failureCode;
                failureCode = (IDVerifyFailureCode) evt.getNewValue();
                if (this.callback != null) {
                    // The state passed on is always FAILURE and the message is an empty string;
                    // the detail is in the failure code.
                    callback.onFailure(idVerifyState, failureCode, "");
                    return;
                } else if (this.ocrCallback != null) {
                    ocrCallback.onFailure(idVerifyState, failureCode, "");
                    return;
                } else if (this.nfcCallback != null) {
                    nfcCallback.onFailure(idVerifyState, failureCode, "");
                    return;
                } else {
                    return;
                }

            // Any state without a case is ignored.
            default:
        }
    }

    /**
     * Replaces the container, unlike reStartVideoCall, which adds over it. The Bundle is otherwise
     * the same.
     */
    public void startVideoCall() {
        session.setVideoCall(Boolean.TRUE);

        Fragment fragment = new RTCFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selected_model", "Video Call");
        bundle.putSerializable("nextState", IDVerifyState.IDVERIFY_READY);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.replace(this.containerId, fragment, "RTCFragment");
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Video chat uses model "Video Chat" and expects NFC_VERIFIED next. restartVideoChat builds
     * the same screen but adds it instead of replacing.
     */
    public void startVideoChat() {
        session.setVideoCall(Boolean.TRUE);

        Fragment fragment = new RTCFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selected_model", "Video Chat");
        bundle.putSerializable("nextState", IDVerifyState.NFC_VERIFIED);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.replace(this.containerId, fragment, "RTCFragment");
        beginTransaction.commitAllowingStateLoss();
    }

    public void startVideoVerify() {
        this.startVerification(Boolean.TRUE);
    }

    /**
     * Unlike startNFCWithValues, the fragment is tagged with NFCBaseFragment.TAG, and no document
     * fields are written first.
     */
    public void startNFC(Fragment nfcFragment) {

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.replace(this.containerId, nfcFragment, NFCBaseFragment.TAG);
        beginTransaction.commitAllowingStateLoss();
    }

    public void setFrontIdVerification(VSession.VerificationType type) {
        session.setVerificationType(type);
    }

    public void setBarcodeReader(boolean isBarcodeReader) {
        // Writes the session field directly instead of going through a setter. setOCRFrontReader
        // does the same.
        this.session.isReadBarcode = isBarcodeReader;
    }

    public void setOCRFrontReader(boolean isReadFrontOCR) {
        this.session.isReadFrontOCR = isReadFrontOCR;
    }

    public void setIDVerifyCallback(IDVerifyCallback callback) {
        this.callback = callback;
    }

    /**
     * Clears earlier document data, asks for the front side and adds a text-recognition screen
     * with the front-start prompt. The screen is stored in currentFragment so later steps can
     * change its analyzer.
     */
    public void startIDTypeCheckFront() {
        customerIdentityDoc.initialize();
        session.setVerificationType(VSession.VerificationType.FRONT);
        session.setNextState(IDVerifyState.IDTYPE_CHECK);

        Fragment fragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Text Recognition");
        args.putSerializable("nextState", IDVerifyState.IDTYPE_CHECK);
        args.putInt("messageHandle", R.string.stt_txt_front_started);
        args.putInt("speechHandle", R.raw.stt_txt_idfront_start);
        args.putInt("soundOffHandle", R.string.stt_txt_front_started_off);
        fragment.setArguments(args);

        this.currentFragment = fragment;

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction backStackRecord = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        backStackRecord.add(this.containerId, fragment, session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        backStackRecord.commitAllowingStateLoss();
    }

    /**
     * The back-side variant puts only the model into the Bundle: no nextState and no prompt
     * handles, although the session still records IDTYPE_CHECK.
     */
    public void startIDTypeCheckBack() {

        customerIdentityDoc.initialize();
        session.setVerificationType(VSession.VerificationType.BACK);
        session.setNextState(IDVerifyState.IDTYPE_CHECK);

        Fragment fragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Text Recognition");
        fragment.setArguments(args);
        this.currentFragment = fragment;
        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction supportFragmentManager = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        supportFragmentManager.add(this.containerId, fragment, session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        supportFragmentManager.commitAllowingStateLoss();
    }

    /**
     * Replaces the current screen with a bare retry screen that waits for NFC_READY, with no
     * message or speech handles. pauseForFace does the same for FACE_READY.
     */
    public void pauseForNFC() {
        session.setSelectedModel("Video Call Retry");
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Video Call Retry");
        args.putSerializable("nextState", IDVerifyState.NFC_READY);
        fragment.setArguments(args);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.replace(this.containerId, fragment, this.session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        beginTransaction.commitAllowingStateLoss();
    }

    public void restartVideoChat() {
        session.setVideoCall(Boolean.TRUE);

        Fragment fragment = new RTCFragment();
        Bundle bundle = new Bundle();
        bundle.putString("selected_model", "Video Chat");
        bundle.putSerializable("nextState", IDVerifyState.NFC_VERIFIED);
        fragment.setArguments(bundle);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.add(this.containerId, fragment, "RTCFragment");
        beginTransaction.commitAllowingStateLoss();
    }

    public void pauseForFace() {
        session.setSelectedModel("Video Call Retry");
        Fragment fragment = createFragment(session.isVideoCall());
        Bundle args = new Bundle();
        args.putString("selected_model", "Video Call Retry");
        args.putSerializable("nextState", IDVerifyState.FACE_READY);
        fragment.setArguments(args);

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.replace(this.containerId, fragment, this.session.isVideoCall() ? "RTCFragment" : CameraFragment.TAG);
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * Unlike the start methods, this pushes the replacement onto the back stack with a null name,
     * so Back returns to the previous screen.
     */
    public void replaceFragment(Fragment fragment) {

        FragmentManager fragmentManager = this.fragmentManager;
        FragmentTransaction beginTransaction = FragmentUtils.beginTransaction(fragmentManager, fragmentManager);
        beginTransaction.replace(this.containerId, fragment, null);
        beginTransaction.addToBackStack(null);
        beginTransaction.commitAllowingStateLoss();
    }

    public void setDomain(String backend, String turn, String stun, String signalling) {

        String backendDomain = MessageDigestUtil.wrap("https://", backend, "/");
        String signallingDomain = MessageDigestUtil.concat("https://", signalling);

        FaceDetectionPrefs.saveString(this.contextHolder, R.string.pref_backend_server, backendDomain);
        FaceDetectionPrefs.saveString(this.contextHolder, R.string.pref_signalling_server, signallingDomain);
        FaceDetectionPrefs.saveString(this.contextHolder, R.string.pref_turn_server, turn);
        FaceDetectionPrefs.saveString(this.contextHolder, R.string.pref_stun_server, stun);

        SharedPreferences sharedPreferences = PreferenceHelper.getPreferences(this.contextHolder);
        sharedPreferences.getString(this.contextHolder.getString(R.string.pref_backend_server), null);
        sharedPreferences.getString(this.contextHolder.getString(R.string.pref_signalling_server), null);

    }

    /**
     * Stored only in the session; authentication reads them later through AuthManager.
     */
    public void setCredentials(String username, String password) {
        session.setCredentialName(username);
        session.setCredentialPassword(password);
    }

    /**
     * Only the first call has any effect, because of the contextHolder check. The context must be
     * an Activity: the permission request and the display lookup both cast it. Observers are
     * registered and the session is initialized before the camera check, so a DeviceNotSupported
     * error set at the end reaches propertyChange.
     */
    public void init(Context context, int containerViewId, FragmentManager supportFragmentManager) {
        if (this.contextHolder != null) {
            return;
        }

        this.contextHolder = context;
        this.containerId = containerViewId;
        this.fragmentManager = supportFragmentManager;

        PermissionChecker permissionChecker;
        // The checker is a process-wide singleton created under its class lock. Its context is set
        // only when empty, so an older context survives until destroy clears it.
        synchronized (PermissionChecker.class) {
            if (PermissionChecker.instance == null) {
                PermissionChecker.instance = new PermissionChecker();
            }
            permissionChecker = PermissionChecker.instance;
        }
        this.permissionManager = permissionChecker;
        if (permissionChecker.context == null) {
            permissionChecker.context = context;
        }
        permissionChecker.permissions = new String[]{"NFC", "ACCESS_NETWORK_STATE", "CAMERA", "INTERNET", "RECORD_AUDIO",
                "MODIFY_AUDIO_SETTINGS", "ACCESS_WIFI_STATE"};
        // From API level 31, BLUETOOTH_CONNECT is added to the list of required names.
        if (Build.VERSION.SDK_INT >= 31) {
            permissionChecker.permissions = new String[]{"NFC", "ACCESS_NETWORK_STATE", "CAMERA", "INTERNET", "RECORD_AUDIO",
                    "MODIFY_AUDIO_SETTINGS", "ACCESS_WIFI_STATE", "BLUETOOTH_CONNECT"};
        }

        // Check the manifest permissions the SDK needs; request the missing ones
        String[] requestedPermissions;
        try {
            requestedPermissions = permissionChecker.context.getPackageManager().getPackageInfo(permissionChecker.context.getPackageName(), 4096).requestedPermissions;
            if (requestedPermissions == null || requestedPermissions.length <= 0) {
                requestedPermissions = new String[0];
            }
        } catch (Exception e) {
            requestedPermissions = new String[0];
        }
        boolean allGranted = true;
        for (String permission : requestedPermissions) {
            // Manifest permissions are compared by the text after their last dot, so
            // "android.permission.CAMERA" matches "CAMERA". Permissions the app never declared are
            // not checked. If the package info cannot be read, the array is empty and nothing is
            // requested.
            if (Arrays.asList(permissionChecker.permissions).contains(permission.substring(permission.lastIndexOf(".") + 1))) {
                // A result of 0 counts as granted. This first pass stops at the first denied
                // permission only to decide whether the collecting pass below is needed.
                if (PermissionCompat.checkPermission(permissionChecker.context, permission) == 0) {
                    "Permission granted: ".concat(permission);
                } else {
                    "Permission NOT granted: ".concat(permission);
                    allGranted = false;
                    break;
                }
            }
        }
        if (!allGranted) {
            PermissionChecker checker = this.permissionManager;
            ArrayList<String> missingPermissions = new ArrayList<>();
            String[] manifestPermissions;
            try {
                manifestPermissions = checker.context.getPackageManager().getPackageInfo(checker.context.getPackageName(), 4096).requestedPermissions;
                if (manifestPermissions == null || manifestPermissions.length <= 0) {
                    manifestPermissions = new String[0];
                }
            } catch (Exception e) {
                manifestPermissions = new String[0];
            }
            for (String permission : manifestPermissions) {
                if (Arrays.asList(checker.permissions).contains(permission.substring(permission.lastIndexOf(".") + 1))) {
                    if (PermissionCompat.checkPermission(checker.context, permission) == 0) {
                        "Permission granted: ".concat(permission);
                    } else {
                        "Permission NOT granted: ".concat(permission);
                        missingPermissions.add(permission);
                    }
                }
            }
            // Every declared and missing permission is requested in one call with request code 1.
            // The host activity receives the result.
            if (!missingPermissions.isEmpty()) {
                ResourceIds.requestPermissions((Activity) checker.context, missingPermissions.toArray(new String[0]), 1);
            }
        }

        // Only one callback field is filled, in the order full, OCR, NFC. A context that
        // implements several interfaces is treated as the full callback only.
        if (context instanceof IDVerifyCallback) {
            this.callback = (IDVerifyCallback) context;
        } else if (context instanceof IDVerifyOCR) {
            this.ocrCallback = (IDVerifyOCR) context;
        } else if (context instanceof IDVerifyNFC) {
            this.nfcCallback = (IDVerifyNFC) context;
        }

        VSession.getInstance().addFailureObserver(this);
        VSession.getInstance().addStateObserver(this);

        this.session = VSession.getInstance();
        this.session.init(context);
        this.customerIdentityDoc = CustomerIdentityDoc.getInstance();
        this.customerChip = CustomerChip.getInstance();
        this.customerCard = CustomerCard.getInstance();
        this.customerFace = CustomerFace.getInstance();
        LogTxn.getInstance().init(context);

        this.callManager = WebRtcCallManager.instance;
        // startCall's timer reads the manager's session and context, which the call screen may not have bound yet
        this.callManager.context = context.getApplicationContext();
        this.callManager.session = this.session;

        //Scripted sound processor
        this.speech = Speech.getInstance();
        this.speech.init(context);

        //Screen recorder
        try {
            // The context must also implement ScreenRecordListener. Otherwise the cast fails, the
            // exception is swallowed, and screenRecorder stays null, which the recording methods
            // then dereference.
            this.screenRecorder = new ScreenRecorder(context, (ScreenRecordListener) context);
        } catch (Exception e) {
        }

        //SUPPORT FOR ALL SIZES
        int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
        int heightPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        int widthSensorPixels = Resources.getSystem().getDisplayMetrics().heightPixels;
        int heightSensorPixels = Resources.getSystem().getDisplayMetrics().widthPixels;

        // Navigation bar height = real display height minus usable display height
        int maxHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        DisplayMetrics dm = new DisplayMetrics();
        Display d = ((Activity) contextHolder).getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        int realHeight = dm.heightPixels;
        d.getRealMetrics(dm);
        int height = dm.heightPixels;
        // For example, a real height of 2400 and a usable height of 2280 store 120. Equal heights
        // store 0.
        if (height > realHeight) {
            VSession.getInstance().navigationBarHeight = height - realHeight;
        } else {
            VSession.getInstance().navigationBarHeight = 0;
        }
        int navigationBarHeight = VSession.getInstance().navigationBarHeight;
        int svh = Resources.getSystem().getDisplayMetrics().widthPixels;

        Camera2Device camera2Device = new Camera2Device(context);
        try {
            camera2Device.getCameraCharacteristics();
            camera2Device.selectBackCamera();
            camera2Device.selectFrontCamera();
            boolean isSupportedBack = camera2Device.isResolutionSupportedByCamera(camera2Device.selectBackCamera());
            // Both the back and the front camera must support the required resolution. If either
            // fails, or the cameras cannot be accessed, the session gets DeviceNotSupported
            // instead of an exception being thrown.
            if (!isSupportedBack || !camera2Device.isResolutionSupportedByCamera(camera2Device.selectFrontCamera())) {
                session.setErrorState(IDVerifyFailureCode.DeviceNotSupported);
            }
        } catch (CameraAccessException e) {
            e.getLocalizedMessage();
            session.setErrorState(IDVerifyFailureCode.DeviceNotSupported);
            e.printStackTrace();
        }

    }

    /**
     * Uploads only when a live face was captured and at least one reference face exists: from the
     * document, from the chip or the eye capture. Otherwise it returns silently.
     */
    public void uploadFaceData() {
        if (this.customerFace.getFace() == null) {
            return;
        }
        if (this.customerIdentityDoc.getFace() == null && this.customerChip.getFace() == null && this.customerFace.getEyeFace() == null) {
            return;
        }
        this.customerFace.uploadFaces();
    }

    public void setTurnCredentials(String username, String password) {
        session.setTurnUsername(username);
        session.setTurnPassword(password);
    }

    /**
     * Stored unchanged. startCall later uses the session's value as the delay before the hangup
     * timeout runs.
     */
    public void setCallWaitTimeout(int timeout) {
        session.setCallWaitTimeout(timeout);
    }

    /**
     * Only records the back side as next; no fragment or model change is made here.
     */
    public void startIDBackAfterDetect() {
        session.setVerificationType(VSession.VerificationType.DETECT_BACK);
        session.setNextState(IDVerifyState.BACK);
    }

    public void setSpeaker(Boolean isSpeaker) {
        this.session.setSoundOn(isSpeaker);
    }

    public void setHostRelay(boolean isRelay) {
        session.setIceHost(isRelay);
    }

    public void setICRelay(boolean isRelay) {
        session.setIceRelay(isRelay);
    }

    public void setLivenessCalibration(int score) {
        // Clamps to 0..10, so 12 becomes 10 and -1 becomes 0. setEyeCloseMaxTime and
        // setFaceAngleCalibration below follow the same pattern with their own bounds.
        this.session.setLivenessCalibration(Math.min(Math.max(score, 0), 10));
    }

    public void setCertificate(String certificate) {
        session.addCertificate(certificate);
    }

    public void setSoundOffDuration(Integer duration) {
        session.setSoundOffDuration(duration);
    }

    public String getScreenRecordFilePath() {
        String screenRecordFilePath = session.getScreenRecordFilePath();
        return screenRecordFilePath;
    }

    public void setEyeCloseMaxTime(int time) {
        // Clamps to 1..10; 0 is stored as 1.
        this.session.setEyeCloseMaxTime(Math.min(Math.max(time, 1), 10));
    }

    public void setFaceAngleCalibration(int angle) {
        this.session.setFaceAngleCalibration(Math.min(Math.max(angle, 0), 10));
    }

    public void setFaceDetectTimeout(int time) {
        // Clamps seconds to 3..30 and stores milliseconds: 45 becomes 30000 and 2 becomes 3000.
        // setFaceEyeSmileAngleTimeout uses the same conversion.
        session.setFaceDetectTimeout(Math.min(Math.max(time, 3), 30) * 1000);
    }

    public void setEyeCloseCalibration(double eyeCloseCalibration) {
        // Values outside 0..1 fall back to 0.3. NaN fails both comparisons and is stored as given.
        if (eyeCloseCalibration > 1.0d || eyeCloseCalibration < 0.0d) {
            eyeCloseCalibration = 0.3d;
        }
        session.setEyeCloseCalibration(eyeCloseCalibration);
    }

    public void setSmilingCalibration(double smilingCalibration) {
        // Same range check as the eye calibration, with 0.7 as the fallback.
        if (smilingCalibration > 1.0d || smilingCalibration < 0.0d) {
            smilingCalibration = 0.7d;
        }
        session.setSmilingCalibration(smilingCalibration);
    }

    public void setFaceOverlayAngleCount(int count) {
        // No clamping here; any count goes to the shared session.
        VSession.getInstance().setFaceOverlayAngleCount(count);
    }

    public void setFaceEyeSmileAngleTimeout(int angleTimeout) {
        session.setFaceEyeSmileAngleTimeout(Math.min(Math.max(angleTimeout, 3), 30) * 1000);
    }

    public void startIntro(){
        // The intro task runs on the main looper one second after this call.
        new Handler(Looper.getMainLooper()).postDelayed(new IntroRunnable(this, 5), 1000L);
    }

    public void stopScreenRecording(){
        ScreenRecorder screenRecorder = this.screenRecorder;
        // The service is stopped by its component alone, so no extras from startScreenRecording
        // are needed here. It requires a non-null screenRecorder from init.
        Intent serviceIntent = new Intent(screenRecorder.context, ScreenRecordService.class);
        screenRecorder.context.stopService(serviceIntent);
    }

    public void setVideoResolution(int resolution) {
        session.setVideoWidth(resolution);
        // Height is width*16/9 in integer arithmetic: 720 gives 1280, and 480 gives 853 because
        // the remainder is dropped.
        session.setVideoHeight(resolution * 16 / 9);
    }

    public void setScreenRecordAudioEnabled(boolean isEnabled) {
        session.setScreenRecordAudioEnabled(isEnabled);
    }

    public void setNFCToastMessages(boolean isShow) {
        customerChip.setNfcToastMessages(isShow);
    }

    public void setAgentFullScreen(boolean isFullSecreenSelected) {
        this.session.setAgentFullSecreenSelected(isFullSecreenSelected);
    }

    public void setFaceCompleted() {
        session.setNextState(IDVerifyState.FACE_COMPLETED);
        session.setVerificationType(VSession.VerificationType.FINISH);
    }

    public void setPassiveAuthenticationEnabled(boolean isEnabled) {
        VSession.getInstance().setPassiveAuthenticationEnabled(isEnabled);
    }

    public void setSSLCertificateBase64(String base64) {
        VSession.getInstance().setSSLCertificateBase64(base64);
    }

    public void setSSLPinning(boolean isEnabled) {
        VSession.getInstance().setSSLPinning(isEnabled);
    }

    public void setHashCheck(boolean isCheck) {
        session.setHashCheck(isCheck);
    }

    public void setOCRMode(int mode) {
        // 0 stays 0; every other value, negative ones included, becomes 1.
        session.setOcrMode(mode == 0 ? 0 : 1);
    }

    public void updateCallRecord(HashMap<String, Object> input) {
        // Without a call record id there is nothing to update, so no request is sent.
        if (this.callRecordId == null) {
            return;
        }
        // The URL is built from the backend domain, "callrecords/", the record id and "/". The
        // request is a CallRecordPatchRequest, so it carries the current bearer token.
        String backendDomain = StringUtil.appendAll(new StringBuilder().append(session.getBackendDomain()).append("callrecords/"), this.callRecordId, "/");
        CallRecordPatchRequest patch = new CallRecordPatchRequest(backendDomain, new JSONObject(input), new StringFormat(), new CameraReplyHandler(this, 2));
        RequestQueueManager.getInstance(this.contextHolder).getRequestQueue().add(patch);
    }

    public void createCallRecord(HashMap<String, Object> input) {
        // Creation posts to the backend domain followed by "callrecords/". setDomain and
        // startVerification must have put a backend domain into the session first, or the URL
        // starts with "null".
        String backendDomain = session.getBackendDomain() + "callrecords/";
        CallRecordPostRequest post = new CallRecordPostRequest(backendDomain, new JSONObject(input), new CallRecordResponseHandler(this), new ErrorHandler(this, 3));
        RequestQueueManager.getInstance(contextHolder).getRequestQueue().add(post);
    }

}
