/*
 * Acts as the host app's entry point to identity verification. It keeps a lazily created static
 * instance that holds the context, the IDVerifyAPI engine, the ServiceCall backend client and the
 * shared session state. Many public methods post a call log through ServiceCall and then forward
 * to the engine, so init must run before them to fill the fields they dereference. A verify start
 * prepares the user and token and subscribes settingsObserver to ServiceCall.isSettingsGet, and
 * that observer starts the engine flow once settings arrive. Screen-recording flags are shared
 * with IDVerifyCallbackImpl and ScreenRecordingController, and postRecordedVideoToService reads,
 * Base64-encodes and uploads the finished recording.
 */
package com.valrevia.enverify;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.projection.MediaProjectionManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.valrevia.enverify.helpers.ApplicationState;
import com.valrevia.enverify.helpers.Connectivity;
import com.valrevia.enverify.helpers.DeviceUtils;
import com.valrevia.enverify.models.User;
import com.valrevia.enverify.models.enums.FlowName;
import com.valrevia.enverify.models.enums.FlowStarterStep;
import com.valrevia.enverify.models.enums.HoloDetectionType;
import com.valrevia.enverify.nonIcao.NonIcaoActivity;
import com.valrevia.enverify.service.ServiceApis;
import com.valrevia.enverify.service.ServiceCall;
import com.torletor.idverify.activitylog.TxnCode;
import com.torletor.idverify.camera.CameraFragment;
import com.torletor.idverify.models.CustomerCard;
import com.torletor.idverify.models.CustomerIdentityDoc;
import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.models.IDVerifyState;
import com.torletor.idverify.models.VSession;
import com.torletor.idverify.screenrecorder.ScreenRecordService;
import com.torletor.idverify.utils.IDVService;

import io.swagger.client.ApiCallback;
import io.swagger.client.model.BaseResponse;
import io.swagger.client.model.VerifyAppointmentAddResponse;
import io.swagger.client.model.VerifyAppointmentCancelResponse;
import io.swagger.client.model.VerifyAppointmentListMobileResponse;
import io.swagger.client.model.VerifyAvailableAppointmentListResponse;
import io.swagger.client.model.VerifyCallAddressRegistrationModel;
import io.swagger.client.model.VerifyCallIDRegistrationModel;
import io.swagger.client.model.VerifyCallTypeNameListResponse;
import io.swagger.client.model.VerifyDocumentSignGetMobileResponse;
import io.swagger.client.model.VerifyInfoDocumentCategoryResponse;
import io.swagger.client.model.VerifyMobileDocumentBarcodeReadResponse;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.threeten.bp.OffsetDateTime;

import unnamed.BacDataHolder;
import unnamed.CertificateRetryClickListener;
import unnamed.CryptoUtils;
import unnamed.EnVerifyLogger;
import unnamed.LocaleSoundPreparedListener;
import unnamed.PhoneStateReceiver;
import unnamed.ReflectiveAdapter;
import unnamed.SessionInfoModel;
import unnamed.SoundPreparedListener;

public class EnVerifyApi {
    /**
     * These two values are the ones the OCRReadMode IntDef below lists; setOCRMode takes a plain
     * int and passes it to the engine unchanged.
     */
    public static final int TR_FAST_MODE = 0;
    public static final int TR_STRICT_MODE = 1;
    /**
     * Created on first getInstance call; the constructor is public as well, so objects other than
     * this one can exist and would not share its fields.
     */
    public static EnVerifyApi instance;
    /**
     * Set by setCertificate to the number of back-office certificate names, and only when
     * back-office pinning is required; it stays 0 otherwise.
     */
    public static int backofficeCertificatesListSize = 0;
    /**
     * Turns true only through screenRecordResult.onGranted; nothing in this class sets it back to
     * false.
     */
    public MutableLiveData<Boolean> isScreenRecordPermissionGranted = new MutableLiveData<>(false);
    /**
     * Counts grant callbacks and is never reset here, so once the first grant has passed, every
     * later grant publishes true.
     */
    public int permissionCallCount = 0;
    /**
     * Handed out by getScreenRecordResult; on rejection it reaches the flow through getInstance
     * rather than through this object, so it acts on whatever the static instance is.
     */
    public ScreenRecordResult screenRecordResult = new ScreenRecordResult() {
        @Override
        public void onGranted() {
            // The first grant callback is skipped; later ones publish the permission
            if (permissionCallCount > 0) {
                // MutableLiveData.setValue must be called on the main thread, so onGranted has to
                // be invoked from it.
                isScreenRecordPermissionGranted.setValue(true);
            }
            permissionCallCount++;
        }

        @Override
        public void onRejected() {
            EnVerifyApi.getInstance().exitSelfService();
        }
    };
    /**
     * Set by init and reinitialize. It is used for system services, resources and receivers, and
     * it is cast to Activity in roomIdSenderStartObserver and in the dialog path of
     * setCertificateBase64, so an Activity context is needed there.
     */
    public Context context;
    public IDVerifyAPI idVerifyApi;
    /**
     * Filled by prepareSession and prepareSessionWithPart; startIDTypeCheckFront dereferences it,
     * so a verify start has to come first.
     */
    public User user;
    /**
     * The shared SessionInfoModel.instance. Step methods set their start flag and flow name on it
     * and then post the whole object, so flags from earlier steps are sent again with each later
     * post.
     */
    public SessionInfoModel sessionInfo;
    public EnVerifyLogger logger;
    /**
     * Only one player is kept; playSound, playSoundWithLocale and startIntroSound each release the
     * previous one through releaseMediaPlayer before creating a new one.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Created only by the five-argument init. settingsObserver registers it, so the flows started
     * by startSelfServiceVerify or startVideoVerify need that init to have run.
     */
    public PhoneStateReceiver phoneStateReceiver;
    public ServiceCall serviceCall;
    public VSession session;
    public CustomerCard customerCard;
    public String sessionUUID;
    /**
     * Written by hashReadyData; it is an empty string when the server names a hash method other
     * than the two handled there.
     */
    public String createdSignature;
    /**
     * Input for hashReadyData; signData stores it before it asks the server for the signing
     * method.
     */
    public String dataToHash;
    /**
     * Points to the shared ReflectiveAdapter.instance. Its base64Content carries the encoded
     * recording from postRecordedVideoToService to getRecordedVideoContentBase64.
     */
    public ReflectiveAdapter recordedVideoHolder;
    /**
     * Set right after postRecordedVideo is called and reset when a self-service verify starts;
     * screenRecordingUploadStarted reads it.
     */
    public Boolean isVideoUploaded = false;
    /**
     * Selects which engine flow settingsObserver starts. startSelfServiceVerify and
     * startVideoVerify set it just before they subscribe.
     */
    public FlowStarterStep flowStarterStep;
    public ScreenRecordingController screenRecordingController;
    /**
     * Set when startRecordingIfNeeded switches the controller's isRecording on; destroy and the
     * self-service starts reset it.
     */
    public Boolean screenRecordingStarted = false;
    /**
     * Boxed and null until setIsSSLPinningRequired runs. setCertificate and setCertificateBase64
     * unbox it in an if, so that setter must be called before them.
     */
    public Boolean isSslPinningRequired;
    /**
     * Keeps the back-office certificate stream that passed the status check, so a later
     * setCertificate call reuses it without searching the names again.
     */
    public InputStream certificateStream = null;
    /**
     * Read right after serviceCall.checkServiceStatus() in both certificate methods, so their
     * search depends on this flag being settled by the time that call returns.
     */
    public boolean isCertificateValid = false;
    public boolean isGetDG1Name = true;
    public boolean isContinue = false;
    /**
     * True from destroy until the next self-service start; while it is true,
     * getScreenRecordFilePath returns null without asking the engine.
     */
    public Boolean destroyed = false;
    /**
     * Set by startFaceDetect when face detection starts with screen recording enabled; nothing in
     * this class clears it.
     */
    public Boolean isFaceStartedWithRecording = false;
    public Boolean isFaceStarted = false;
    /**
     * Cleared both when face detection starts and when it is marked completed.
     */
    public Boolean shouldIgnoreFaceError = false;
    /**
     * Stored only after askUserScreenRecordPermission has launched it, and only when recording is
     * enabled.
     */
    public ActivityResultLauncher<Intent> screenRecordResultLauncher = null;
    /**
     * Guards against registering the phone-state receiver twice and against unregistering a
     * receiver that was never registered.
     */
    public boolean isCallStateReceiverRegistered = false;
    public ApplicationState applicationState = ApplicationState.FOREGROUND;
    public boolean isSpeakerEnabled = false;
    /**
     * This field and the next two are stored by setUserActivityResultLauncherResult.
     * startScreenRecording tests userPermissionResult, not its own resultCode argument, so the
     * result has to be stored first.
     */
    public Intent userIntentResult;
    public int userPermissionResult;
    public Activity userActivityResult;
    public Boolean isScreenRecordingCompleted = false;
    public Boolean isSingleRecord = true;
    /**
     * Settings den gelen sunucu ayarını bekleyip çalıştığı servisler için oluşturuldu.
     */

    public final Observer<Boolean> settingsObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            // The Boolean value is ignored: any emission starts the flow that flowStarterStep
            // selects. The observer is attached with observeForever and nothing in this class
            // removes it, so later emissions would start the flow again.
            if (flowStarterStep == FlowStarterStep.SELF_SERVICE_FLOW) {
                // The flag makes the receiver register only once across flows;
                // closeCallStateReceiver clears it so a later flow can register again.
                if (!isCallStateReceiverRegistered) {
                    IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                    context.registerReceiver(phoneStateReceiver, filter);
                    isCallStateReceiverRegistered = true;
                }
                idVerifyApi.startSelfServiceVerify();

            } else if (flowStarterStep == FlowStarterStep.VIDEO_FLOW) {
                if (!isCallStateReceiverRegistered) {
                    IntentFilter filter = new IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
                    context.registerReceiver(phoneStateReceiver, filter);
                    isCallStateReceiverRegistered = true;
                }
                idVerifyApi.startVideoVerify();
            }

        }
    };

    public EnVerifyApi() {
    }

    public static int getBackofficeCertificatesListSize() {
        return backofficeCertificatesListSize;
    }

    /**
     * Also fills serviceCall when it is null, so methods that log through it work after
     * getInstance even before init; init later replaces it with a fresh instance.
     */
    public static EnVerifyApi getInstance() {
        if (instance == null) {
            instance = new EnVerifyApi();
        }
        if (instance.serviceCall == null) {
            instance.serviceCall = ServiceCall.getInstance();
        }
        return instance;
    }

    /**
     * Turns recording on only if recording is enabled, a start point is configured, recording has
     * not completed, the session is not a video call (a null flag counts as not one), and
     * currentStep equals the start point or the foreground value. Example: with start point "OCR",
     * startFaceDetect passes "Face" and nothing happens, while startCardFrontDetect passes "OCR"
     * and recording starts. session and screenRecordingController come from init.
     */
    public final void startRecordingIfNeeded(String currentStep) {
        if (getIsScreenRecordEnabled()
                && IDVerifyCallbackImpl.getInstance().recordingStartPoint != null
                && !IDVerifyCallbackImpl.getInstance().recordingStartPoint.equals("")
                && !getIsScreenRecordingCompleted()
                && !Boolean.TRUE.equals(session.isVideoCall()) &&
                (IDVerifyCallbackImpl.getInstance().recordingStartPoint.equals(currentStep) ||
                        currentStep.equals(ApplicationState.FOREGROUND.getValue()))) {
            // The controller's current value is checked so a recording already running is not
            // signalled again; screenRecordingStarted records that this class gave the signal.
            if (!screenRecordingController.isRecording.getValue()) {
                screenRecordingController.isRecording.setValue(true);
                screenRecordingStarted = true;
            }
        }
    }

    public void addFragment(Fragment fragment) {
        // Only the fragment's simple class name goes into the log; the engine receives the
        // fragment itself.
        serviceCall.postCallLog("A_ADD_FRAGMENT", "Fragment: " + fragment.getClass().getSimpleName());
        idVerifyApi.addFragment(fragment);
    }

    public void appendVideoFiles(List<String> pathList) {
        serviceCall.postCallLog("A_APPEND_VIDEO_FILES", "");
        for (String p : pathList) {
        }
        idVerifyApi.appendVideoFiles(pathList);
    }

    /**
     * Does nothing when recording is disabled. The launcher receives the system screen-capture
     * intent, or null if no MediaProjectionManager is available, and the result arrives in the
     * host's launcher callback, not here.
     */
    public void askUserScreenRecordPermission(ActivityResultLauncher<Intent> screenRecordResultLauncher) {
        if (getIsScreenRecordEnabled()) {
            MediaProjectionManager mProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            Intent intent = null;
            if (mProjectionManager != null)
                intent = mProjectionManager.createScreenCaptureIntent();
            screenRecordResultLauncher.launch(intent);
            this.screenRecordResultLauncher = screenRecordResultLauncher;
        }
    }

    /**
     * Copies name and user id between the host User and the engine User. Host values win whenever
     * the host has a first name; otherwise the engine's values are copied back, and if neither has
     * one nothing is copied. The recording part is cleared before the copy.
     */
    public final void prepareSession() {
        user = User.getInstance();
        user.setScreenRecordingPart("");
        com.torletor.idverify.models.User idVerifyUser = com.torletor.idverify.models.User.getInstance();
        if (user.getFirstName() != null) {
            idVerifyUser.setFirstName(user.getFirstName());
            idVerifyUser.setLastName(user.getLastName());
            idVerifyUser.setUserid(user.getUserid());
        } else if (idVerifyUser.getFirstName() != null) {
            user.setFirstName(idVerifyUser.getFirstName());
            user.setLastName(idVerifyUser.getLastName());
            user.setUserid(idVerifyUser.getUserid());
        }

        try {
            // Blocks the calling thread for 200 ms before the token request.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        serviceCall.initAuth2Token();
        boolean hasNFC = DeviceUtils.deviceHasNFC(context);
        // NFC availability is stored in a static on ServiceCall rather than on this object.
        ServiceCall.setDeviceHasNFC(hasNFC);
    }

    /**
     * Same steps as prepareSession, except the user's recording part is set to the given part
     * instead of an empty string.
     */
    public final void prepareSessionWithPart(String part) {
        user = User.getInstance();
        user.setScreenRecordingPart(part);
        com.torletor.idverify.models.User idVerifyUser = com.torletor.idverify.models.User.getInstance();
        if (user.getFirstName() != null) {
            idVerifyUser.setFirstName(user.getFirstName());
            idVerifyUser.setLastName(user.getLastName());
            idVerifyUser.setUserid(user.getUserid());
        } else if (idVerifyUser.getFirstName() != null) {
            user.setFirstName(idVerifyUser.getFirstName());
            user.setLastName(idVerifyUser.getLastName());
            user.setUserid(idVerifyUser.getUserid());
        }

        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        serviceCall.initAuth2Token();
        boolean hasNFC = DeviceUtils.deviceHasNFC(context);
        ServiceCall.setDeviceHasNFC(hasNFC);
    }

    public void cancelAppointment(String uuid, ApiCallback<VerifyAppointmentCancelResponse> cancelCallBack) {
        // The uuid is logged under a callType label; the same value is what the server receives.
        serviceCall.postCallLog("A_CANCEL_APPOINTMENT", "callType: " + uuid);
        serviceCall.postCancelAppointment(uuid, cancelCallBack);
    }

    /**
     * After the first call the flag is false, so repeated calls do nothing.
     */
    public void closeCallStateReceiver() {
        if (isCallStateReceiverRegistered) {
            context.unregisterReceiver(phoneStateReceiver);
            isCallStateReceiverRegistered = false;
        }
    }

    /**
     * If recording was not marked complete, the callback bridge first runs its stop operations
     * with "Face" as the step, and only then is the session closed on the server.
     */
    public void closeSession(boolean endCidverify) {
        serviceCall.postCallLog("A_CLOSE_SESSION", "hasFinished" + endCidverify);
        if (!isScreenRecordingCompleted)
            IDVerifyCallbackImpl.getInstance().setRecordingStopOperations("Face");
        serviceCall.callSessionClose(endCidverify);
    }

    public void confirmVerification(IDVerifyState state) {
        serviceCall.postCallLog("A_CONFIRM_VERIFICATION", "idVerifyState: " + state.toString());
        idVerifyApi.confirmVerification(state);
    }

    /**
     * Shuts down the engine, clears the recording flags, marks this object destroyed, and stops
     * the recorder service, the IDV service and the service client. The phone-state receiver stays
     * registered; closeCallStateReceiver handles that.
     */
    public void destroy() {
        serviceCall.postCallLog("A_DESTROY", "");
        idVerifyApi.destroy();
        screenRecordingStarted = false;
        setIsScreenRecordingCompleted(false);
        destroyed = true;
        Intent intent = new Intent(context, ScreenRecordService.class);
        context.stopService(intent);
        Intent serviceIntent = new Intent(context, IDVService.class);
        context.stopService(serviceIntent);
        ServiceCall.getInstance().stopServiceCall();
    }

    public void exit() {
        idVerifyApi.exit();
    }

    /**
     * Clears the stored BAC values so a later startNFC cannot fall back to this session's document
     * data. It then resets process-done, stops the room-id observer and any countdown before
     * exiting the call in the engine.
     */
    public void exitCall() {
        BacDataHolder bacData = BacDataHolder.getInstance();
        bacData.expiryDate = null;
        bacData.birthday = null;
        bacData.documentNumber = null;
        ServiceCall.getInstance().postCallLog("EXIT_VERIFICATION", "");
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        RoomIDSender.getInstance(context).stopObserve();
        if (IDVerifyCallbackImpl.getInstance().countDownTimer != null)
            IDVerifyCallbackImpl.getInstance().countDownTimer.cancel();
        idVerifyApi.exitCall();
    }

    /**
     * Stops a recording that was started but not completed before clearing the BAC data. Unlike
     * exitCall it leaves the process-done flag and the countdown untouched.
     */
    public void exitSelfService() {
        if (getScreenRecordingStarted() && !isScreenRecordingCompleted) {
            stopScreenRecording();
        }
        BacDataHolder bacData = BacDataHolder.getInstance();
        bacData.expiryDate = null;
        bacData.birthday = null;
        bacData.documentNumber = null;
        ServiceCall.getInstance().postCallLog("EXIT_VERIFICATION", "");
        RoomIDSender.getInstance(context).stopObserve();
        idVerifyApi.exitSelfService();
    }

    /**
     * The liveness and document steps below follow this order: set the start flag and flow name,
     * post sessionInfo, in most cases reset process-done, then start the engine step. The logger
     * call takes place before any state changes.
     */
    public void eyeCloseDetect() {
        logger.t("EnVerifyApi", TxnCode.START_EYE_DETECT, null, null);
        sessionInfo.eyeCloseStart = true;
        sessionInfo.setFlowName(FlowName.EyeClose.getFlowName());
        // postSessionInfo sends the whole shared model, and start flags are only ever set to true
        // here, so they accumulate over the flow.
        serviceCall.postSessionInfo(sessionInfo);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        idVerifyApi.eyeCloseDetect();
    }

    public void eyeCloseIntervalDetect() {
        serviceCall.postCallLog("A_EYE_CLOSE_INTERVAL_DETECT", "");
        sessionInfo.eyeCloseIntervalStart = true;
        sessionInfo.setFlowName(FlowName.EyeCloseInterval.getFlowName());
        serviceCall.postSessionInfo(sessionInfo);
        idVerifyApi.eyeCloseIntervalDetect();
    }

    public void faceLeftDetect() {
        serviceCall.postCallLog("A_FACE_LEFT_DETECT", "");
        sessionInfo.faceLeftStart = true;
        sessionInfo.setFlowName(FlowName.RandomLiveness.getFlowName());
        serviceCall.postSessionInfo(sessionInfo);
        idVerifyApi.faceLeftDetect();
    }

    /**
     * Unlike faceLeftDetect and faceUpDetect this sets no flow name, so the name posted is
     * whatever the previous step left.
     */
    public void faceRightDetect() {
        serviceCall.postCallLog("A_FACE_RIGHT_DETECT", "");
        sessionInfo.faceRightStart = true;
        serviceCall.postSessionInfo(sessionInfo);
        idVerifyApi.faceRightDetect();
    }

    public void faceUpDetect() {
        serviceCall.postCallLog("A_FACE_UP_DETECT", "");
        sessionInfo.faceUpStart = true;
        sessionInfo.setFlowName(FlowName.RandomLiveness.getFlowName());
        serviceCall.postSessionInfo(sessionInfo);
        idVerifyApi.faceUpDetect();
    }

    public void fakeCheck() {
        logger.t("EnVerifyApi", TxnCode.START_ID_FAKE_CHECK, null, null);
        // Fake checking is recorded under the hologram flag and flow name.
        sessionInfo.hologramStart = true;
        sessionInfo.setFlowName(FlowName.Hologram.getFlowName());
        serviceCall.postSessionInfo(sessionInfo);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        idVerifyApi.fakeCheck();
    }

    /**
     * Posts a call log on every call, so it is more than a plain getter.
     */
    public Context getApiContext() {
        serviceCall.postCallLog("A_GET_API_CONTEXT", "");
        return context;
    }

    public void getAppointments(@NonNull ApiCallback<VerifyAppointmentListMobileResponse> appointmentListCallBack) {
        serviceCall.postCallLog("A_GET_APPOINTMENTS", "");
        serviceCall.getAppointmentsRequest(appointmentListCallBack);
    }

    /**
     * The date range and call type are passed through unchanged; only the call log is added here.
     */
    public void getAvailableAppointments(String callType, @NonNull OffsetDateTime firstDate, @NonNull OffsetDateTime lastDate, @NonNull ApiCallback<VerifyAvailableAppointmentListResponse> appointmentListCallBack) {
        serviceCall.postCallLog("A_GET_AVAILABLE_APPOINTMENTS", "");
        serviceCall.getAvailableAppointmentsRequest(callType, firstDate, lastDate, appointmentListCallBack);
    }

    public void getCallTypes(@NonNull ApiCallback<VerifyCallTypeNameListResponse> callTypeListCallBack) {
        serviceCall.postCallLog("A_GET_CALL_TYPES", "");
        serviceCall.getCallTypes(null, callTypeListCallBack);
    }

    public int getCameraFacing() {
        return idVerifyApi.getVCCameraFacing();
    }

    public String getCreatedSignature() {
        return createdSignature;
    }

    public String getDataToHash() {
        return dataToHash;
    }

    /**
     * Sorts three permissions into a map keyed by true and false. Both keys are present even when
     * one list is empty. Example: with camera granted and microphone denied, true maps to INTERNET
     * and CAMERA (INTERNET is a normal permission granted at install) and false maps to
     * RECORD_AUDIO.
     */
    @NonNull
    public HashMap<Boolean, ArrayList<String>> getGrantedPermissions() {
        HashMap<Boolean, ArrayList<String>> result = new HashMap<>();
        ArrayList<String> granted = new ArrayList<String>() {
        };
        ArrayList<String> notGranted = new ArrayList<String>() {
        };
        String[] permissions = new String[]{
                Manifest.permission.INTERNET,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO};
        for (String permission : permissions) {
            boolean isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            if (isGranted)
                granted.add(permission);
            else
                notGranted.add(permission);
        }
        // The granted and denied lists are logged before the map is built.
        serviceCall.postCallLog("A_GET_GRANTED_PERMISSIONS", "granted: " + granted + "\tnotGranted: " + notGranted);
        result.put(true, granted);
        result.put(false, notGranted);
        return result;
    }

    public boolean getIsCertificateValid() {
        return isCertificateValid;
    }

    public boolean getIsContinue() {
        return isContinue;
    }

    public boolean getIsGetDG1Name() {
        return isGetDG1Name;
    }


    /**
     * Reads the setting held by IDVerifyCallbackImpl. Callers unbox the result in conditions, so
     * it has to be non-null there.
     */
    public Boolean getIsScreenRecordEnabled() {
        return IDVerifyCallbackImpl.getInstance().getIsScreenRecordEnabled();
    }


    public Boolean getIsScreenRecordingCompleted() {
        return isScreenRecordingCompleted;
    }

    public void getNonIcaoDocTypes(@NonNull ApiCallback<VerifyInfoDocumentCategoryResponse> docTypesCallback) {
        serviceCall.postCallLog("A_GET_NON_ICAO_DOC_TYPE", "");
        serviceCall.getNonIcaoDocTypes(docTypesCallback);
    }


    /**
     * Returns a fixed message instead of null when nothing is encoded; postRecordedVideoToService
     * only calls it after it has checked base64Content.
     */
    public String getRecordedVideoContentBase64() {
        String content = recordedVideoHolder.base64Content;
        if (content != null) {
            return content;
        } else return "Your content is null!";
    }

    /**
     * Calls getScreenRecordFilePath twice, so two call logs are posted and the engine is asked
     * twice. A non-null result does not mean the file exists.
     */
    public File getRecordedVideoFileContent() {
        return getScreenRecordFilePath() != null ? new File(getScreenRecordFilePath()) : null;
    }

    /**
     * After destroy the engine is not asked and null is returned; the path, null included, is
     * logged either way.
     */
    public String getScreenRecordFilePath() {
        String path = null;
        if (!isDestroy())
            path = idVerifyApi.getScreenRecordFilePath();
        serviceCall.postCallLog("A_GET_SCREEN_RECORD_FILE_PATH", "path:" + path);
        return path;
    }

    public ScreenRecordResult getScreenRecordResult() {
        return screenRecordResult;
    }

    public Boolean getScreenRecordingStarted() {
        return screenRecordingStarted;
    }

    public String getSessionUUID() {
        return sessionUUID;
    }

    public Boolean getSingleRecord() {
        return isSingleRecord;
    }

    /**
     * Marks the process done before the engine handles the failure and always asks for the toast;
     * the two-argument overload lets the caller choose.
     */
    public void handleFail(IDVerifyFailureCode idVerifyFailureCode) {
        serviceCall.postCallLog("A_HANDLE_FAIL", "Failure code: " + idVerifyFailureCode.toString());
        IDVerifyCallbackImpl.getInstance().setProcessDone(true);
        idVerifyApi.handleFail(idVerifyFailureCode, true);
    }

    public void hangupCall() {
        logger.t("EnVerifyApi", TxnCode.HANGUP_LOCAL, "", null);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        RoomIDSender.getInstance(context).stopObserve();
        idVerifyApi.hangupCall();
        // The server session is closed here, with endCidverify false, only if the agent never
        // answered.
        if (!IDVerifyCallbackImpl.getInstance().isCallAnswered()) {
            serviceCall.postCallLog("CALL_SESSION_CLOSED_BEFORE_AGENT_ANSWERED", null);
            serviceCall.callSessionClose(false);
        }
        if (IDVerifyCallbackImpl.getInstance().countDownTimer != null)
            IDVerifyCallbackImpl.getInstance().countDownTimer.cancel();
    }

    /**
     * Builds the signature from dataToHash and the server's key using the method the server names,
     * so signData must have stored the data first, and getMethod must not return null. For
     * Sha256Hash each digest goes through CryptoUtils.encode before concatenation and again after
     * the final hash. For Sha512Hash the raw sha512 strings are concatenated and hashed with no
     * encode step. In both cases the key hash comes first and the data hash second.
     */
    public void hashReadyData(VerifyDocumentSignGetMobileResponse companyData) {
        String hashMethod = companyData.getMethod();
        String responseData;
        if (hashMethod.equals("Sha256Hash")) {
            String hashString = CryptoUtils.sha256(getDataToHash());
            String hashedDataString = CryptoUtils.encode(hashString);
            String publicKey = CryptoUtils.sha256(companyData.getKey());
            publicKey = CryptoUtils.encode(publicKey);
            responseData = publicKey + hashedDataString;
            responseData = CryptoUtils.sha256(responseData);
            responseData = CryptoUtils.encode(responseData);
        } else if (hashMethod.equals("Sha512Hash")) {
            String hashedDataString = CryptoUtils.sha512(getDataToHash());
            String publicKey = CryptoUtils.sha512(companyData.getKey());
            responseData = publicKey + hashedDataString;
            responseData = CryptoUtils.sha512(responseData);
        } else responseData = "";
        setCreatedSignature(responseData);
    }

    /**
     * Must run before nearly every other method, since it sets context, idVerifyApi, serviceCall,
     * logger, session, customerCard, sessionInfo, the recording controller and the video holder.
     * The callback bridge is wired into the engine only when the context implements
     * EnVerifyCallback.
     */
    public void init(Context context, int prompts, FragmentManager fragmentManager) {
        this.context = context;
        idVerifyApi = IDVerifyAPI.getInstance();
        // The host's document (its subclass, which the callback bridge fills and reads) is made the shared one
        // before the SDK takes it, so both work on one document.
        com.valrevia.enverify.models.CustomerIdentityDoc.getInstance();
        idVerifyApi.init(context, prompts, fragmentManager);
        if (context instanceof EnVerifyCallback) {
            IDVerifyCallbackImpl.getInstance().init(context, idVerifyApi);
            idVerifyApi.setIDVerifyCallback(IDVerifyCallbackImpl.getInstance());
            // These calibrations, 0.3 and 0.7, apply only with a callback context;
            // setEyeCloseCalibration or setSmilingCalibration called afterwards overrides them.
            idVerifyApi.setEyeCloseCalibration(0.3);
            idVerifyApi.setSmilingCalibration(0.7);
        }

        // resetServiceCall runs before getInstance, so serviceCall refers to the instance obtained
        // after the reset, not to any one filled in earlier by getInstance.
        ServiceCall.resetServiceCall();
        serviceCall = ServiceCall.getInstance();
        // The logger, sessionInfo and video holder are created only when missing, so a second init
        // keeps the earlier ones, sessionInfo flags from a previous flow included.
        if (EnVerifyLogger.instance == null) {
            EnVerifyLogger.instance = new EnVerifyLogger();
            EnVerifyLogger.serviceCall = ServiceCall.getInstance();
        }
        logger = EnVerifyLogger.instance;
        session = VSession.getInstance();
        customerCard = CustomerCard.getInstance();
        SessionInfoModel info = SessionInfoModel.instance;
        if (info == null) {
            info = new SessionInfoModel();
            SessionInfoModel.instance = info;
        }
        sessionInfo = info;
        serviceCall.setAuth2ClientInfo(context);
        screenRecordingController = ScreenRecordingController.getInstance();
        if (ReflectiveAdapter.instance == null) {
            ReflectiveAdapter.instance = new ReflectiveAdapter();
        }
        recordedVideoHolder = ReflectiveAdapter.instance;
    }

    /**
     * Gets a token for a username without init; it fetches serviceCall itself and sets the client
     * info from the given context.
     */
    public void initToken(Context context, String username) {
        this.serviceCall = ServiceCall.getInstance();
        serviceCall.setAuth2ClientInfo(context);
        serviceCall.initAuth2TokenWithUserName(username);
    }

    public boolean isCallStateReceiverEnable() {
        return isCallStateReceiverRegistered;
    }

    public boolean isCameraCloseNFC() {
        serviceCall.postCallLog("A_IS_CAMERA_CLOSE_NFC", "");
        return idVerifyApi.isCameraCloseNFC();
    }

    public Boolean isDestroy() {
        return destroyed;
    }

    public Boolean isSpeakerEnabled() {
        return isSpeakerEnabled;
    }

    /**
     * Reads the session singleton directly rather than the session field, and treats a null flag
     * as false.
     */
    public boolean isVideoCall() {
        Boolean isVideoCall = VSession.getInstance().isVideoCall();
        serviceCall.postCallLog("A_IS_VIDEO_CALL", "video call?:" + isVideoCall);
        return isVideoCall != null && isVideoCall;
    }

    public void leftEyeCloseDetect() {
        serviceCall.postCallLog("A_LEFT_EYE_CLOSE_DETECTED", "");
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        idVerifyApi.leftEyeCloseDetect();
    }

    public void pauseForFace() {
        serviceCall.postCallLog("A_PAUSE_FOR_FACE", "");
        idVerifyApi.pauseForFace();
    }

    public void pauseForNFC() {
        serviceCall.postCallLog("A_PAUSE_FOR_NFC", "");
        idVerifyApi.pauseForNFC();
    }

    /**
     * Creates a player for the resource, scales its volume to the voice-call stream level, and
     * leaves starting to SoundPreparedListener.
     */
    public void playSound(int soundID) {
        releaseMediaPlayer();
        mediaPlayer = MediaPlayer.create(context, soundID);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        // The float cast keeps the division fractional. Example: level 3 of max 6 gives 0.5 on
        // both channels, where integer division would give 0.
        float streamVolume = (float) volume / audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        mediaPlayer.setVolume(streamVolume, streamVolume);
        mediaPlayer.setOnPreparedListener(new SoundPreparedListener());
        // The player releases itself when it finishes, but the field still refers to it until
        // releaseMediaPlayer nulls it.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
    }

    /**
     * @param soundName The name of the sound file (without extension)
     * @param languageCode Language code (e. G. "tr", "de")
     */
    public void playSoundWithLocale(String soundName, String languageCode) {
        releaseMediaPlayer();
        String rawDirName = "raw-" + languageCode;
        // The resource is looked up by name in the app package. The language is applied by
        // creating the player through a configuration context with that locale, so Android
        // resolves the id to a language-specific raw resource when one exists.
        int rawResourceId = context.getResources().getIdentifier(soundName, "raw", context.getPackageName());
        // getIdentifier returns 0 when no such resource exists; rawDirName is only used in the
        // error log of that case.
        if (rawResourceId != 0) {
            Configuration localeConfig = new Configuration(context.getResources().getConfiguration());
            localeConfig.setLocale(new Locale(languageCode));
            mediaPlayer = MediaPlayer.create(context.createConfigurationContext(localeConfig), rawResourceId);
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
            float streamVolume = (float) volume / audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
            mediaPlayer.setVolume(streamVolume, streamVolume);
            mediaPlayer.setOnPreparedListener(new LocaleSoundPreparedListener());
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        } else {
            Log.e("playSoundWithLocale", "Ses dosyası bulunamadı: " + rawDirName + "/" + soundName);
        }
    }

    public void postIntegrationAddRequest(String integrationReferenceID, String integrationType, String companyCode, VerifyCallIDRegistrationModel idRegistrationModel, VerifyCallAddressRegistrationModel addressRegistrationModel) {
        serviceCall.postCallLog("A_POST_INTEGRATION_ADD_REQUEST", "");
        serviceCall.postIntegrationAdd(integrationReferenceID, integrationType, companyCode, idRegistrationModel, addressRegistrationModel);
    }

    /**
     * Works only once recording is complete. It reads the whole recorded file into memory, stores
     * its Base64 text in the shared holder and uploads it. If the path is null, whatever the
     * holder already contains is uploaded instead. If the file cannot be opened, the method
     * returns without uploading; if a read fails, the bytes read so far are still encoded.
     */
    public void postRecordedVideoToService(String sessionId) {
        serviceCall.postCallLog("A_POST_VIDEO_ADD_REQUEST", "");
        if (isScreenRecordingCompleted) {
            if (getRecordedVideoFileContent() != null) {
                ReflectiveAdapter holder = recordedVideoHolder;
                File recordedVideoFile = getRecordedVideoFileContent();
                InputStream videoStream = null;
                try {
                    videoStream = new FileInputStream(recordedVideoFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                // Copies in 8 KB chunks. Example: a 20,000-byte file takes reads of 8192, 8192 and
                // 3616 bytes, and then read returns -1.
                byte[] buffer = new byte[8192];
                ByteArrayOutputStream videoBytes = new ByteArrayOutputStream();
                try {
                    int read;
                    while ((read = videoStream.read(buffer)) != -1) {
                        videoBytes.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        videoStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Base64.DEFAULT wraps its output at 76 characters, so the uploaded text contains
                // line breaks.
                holder.base64Content = Base64.encodeToString(videoBytes.toByteArray(), Base64.DEFAULT);
            }

            if (recordedVideoHolder.base64Content != null) {
                int uploadTimeout = IDVerifyCallbackImpl.getInstance().screenRecordUploadTimeout;
                // Any timeout below 1 falls back to 60, so 0 or -5 becomes 60, while 30 is used as
                // is.
                if (uploadTimeout < 1)
                    uploadTimeout = 60;
                serviceCall.postRecordedVideo(sessionId, getRecordedVideoContentBase64(), uploadTimeout);
                // Set as soon as the upload call returns, which is what
                // screenRecordingUploadStarted checks.
                isVideoUploaded = true;
            }
        }
    }

    public void reStartVideoCall() {
        serviceCall.postCallLog("A_RESTART_VIDEO_CALL", "");
        idVerifyApi.reStartVideoCall();
    }

    public void readBarcode(String barcodeData, @NonNull ApiCallback<VerifyMobileDocumentBarcodeReadResponse> barcodeReadResponse) {
        serviceCall.postCallLog("A_READ_BARCODE", "");
        serviceCall.readBarcode(barcodeData, barcodeReadResponse);
    }

    public void recalculateFaceSimilarityScores() {
        idVerifyApi.uploadFaceData();
    }

    /**
     * The engine is reinitialized before the field changes. If init never ran, only the context is
     * replaced.
     */
    public void reinitialize(Context context) {
        if (idVerifyApi != null)
            idVerifyApi.reinitialize(context);
        this.context = context;
    }

    /**
     * Stops only a playing player, always releases it, and clears the field. The catch covers a
     * player that is no longer in a usable state, for example one that already released itself on
     * completion.
     */
    public void releaseMediaPlayer() {
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void replaceFragment(Fragment fragment) {
        serviceCall.postCallLog("A_REPLACE_FRAGMENT", "Fragment: " + fragment.getClass().getSimpleName());
        idVerifyApi.replaceFragment(fragment);
    }

    public void restartVideoChat() {
        serviceCall.postCallLog("A_RESTART_VIDEO_CHAT", "");
        idVerifyApi.restartVideoChat();
        // The process-done flag is set only after the engine call, as in startVideoChat.
        IDVerifyCallbackImpl.getInstance().setProcessDone(true);
    }

    public void retryFaceVerification() {
        logger.t("EnVerifyApi", TxnCode.REQUESTED_FACE_VERIFICATION_RETRY, "", "");
        idVerifyApi.retryFaceVerification();
    }

    public void retryNFCVerification() {
        logger.t("EnVerifyApi", TxnCode.REQUESTED_NFC_VERIFICATION_RETRY, "", "");
        idVerifyApi.retryNFCVerification();
    }

    public void retryTextVerification() {
        logger.t("EnVerifyApi", TxnCode.REQUESTED_TEXT_VERIFICATION_RETRY, "", "");
        idVerifyApi.retryTextVerification();
    }

    public void retryVerification(IDVerifyState idVerifyState) {
        serviceCall.postCallLog("A_RETRY_VERIFICATION", "state: " + idVerifyState.toString());
        idVerifyApi.retryVerification(idVerifyState);
    }

    public void rightEyeCloseDetect() {
        serviceCall.postCallLog("A_RIGHT_EYE_CLOSE_DETECT", "");
        idVerifyApi.rightEyeCloseDetect();
    }

    /**
     * The cast needs the stored context to be an Activity, otherwise it throws ClassCastException.
     */
    public void roomIdSenderStartObserver() {
        serviceCall.postCallLog("A_ROOM_ID_SENDER_START_OBSERVER", "");
        // Starts observing on the main thread
        Runnable runnableCode = () -> {
            RoomIDSender.getInstance(EnVerifyApi.this.context).startObserve();
        };

        ((Activity) context).runOnUiThread(runnableCode);
    }

    public void saveAppointment(String companyCode, String callCode, OffsetDateTime endTime, Long campaignId, UUID callEarlyID, String appointmentPerson, @NonNull ApiCallback<VerifyAppointmentAddResponse> appointmentSaveCallback) {
        // endTime.toString() is evaluated for the log, so a null endTime fails before any request
        // is sent.
        serviceCall.postCallLog("A_SAVE_APPOINTMENT", "callType: " + companyCode + "\tstartTime: " + callCode + "\tdate: " + endTime.toString() + "\tid: " + campaignId + "\tuuid: " + callEarlyID + "\tcode: " + appointmentPerson);
        serviceCall.postSaveAppointmentRequest(companyCode, callCode, endTime, campaignId, callEarlyID, appointmentPerson, appointmentSaveCallback);
    }

    public Boolean screenRecordingUploadStarted() {
        // True only while an upload is pending: recording enabled, started and completed, and the
        // upload call not yet made.
        return IDVerifyCallbackImpl.getInstance().getIsScreenRecordEnabled() && screenRecordingStarted && isScreenRecordingCompleted && !isVideoUploaded;
    }

    public void setAgentFullScreen(Boolean value) {
        serviceCall.postCallLog("A_SET_AGENT_FULL_SCREEN", "value: ");
        idVerifyApi.setAgentFullScreen(value);
    }

    /**
     * While a recording is active and incomplete, going to the background makes the callback
     * bridge stop it with the state's value as the step. Returning to the foreground passes the
     * foreground value to startRecordingIfNeeded, which accepts it whatever the start point. In
     * other cases only the field changes.
     */
    public void setApplicationState(ApplicationState state) {
        state.getValue();
        applicationState = state;
        if (getScreenRecordingStarted() && !getIsScreenRecordingCompleted()) {
            if (state == ApplicationState.BACKGROUND) {
                IDVerifyCallbackImpl.getInstance().setRecordingStopOperations(state.getValue());
            } else if (state == ApplicationState.FOREGROUND) {
                startRecordingIfNeeded(state.getValue());
            }
        }
    }

    public void setBackOfficeBaseUrl(String url) {
        serviceCall.postCallLog("A_SET_BACK_OFFICE_BASE_URL", "");
        ServiceApis.getInstance().setBackOfficeBaseUrl(url);
    }

    public void setBarcodeReader(boolean enable) {
        idVerifyApi.setBarcodeReader(enable);
    }

    public void setCallWaitTimeout(int value) {
        serviceCall.postCallLog("A_SET_CALL_WAIT_TIMEOUT", "value: " + value);
        idVerifyApi.setCallWaitTimeout(value);
    }

    public void setCameraCloseNFC(boolean enable) {
        serviceCall.postCallLog("A_SET_CAMERA_CLOSE_NFC", "Boolean: " + enable);
        idVerifyApi.setCameraCloseNFC(enable);
    }

    public void setCanAutoClose(boolean setting) {
        ServiceCall.getInstance().setCanAutoClose(setting);
    }

    /**
     * Every AI certificate goes to the engine, and none at all throws. With back-office pinning, a
     * cached valid stream is reused and success is reported at once. Otherwise each raw resource
     * name is tried in order: it is set on the API client and checked with a status call until
     * isCertificateValid turns true. Without pinning, success is reported immediately.
     */
    public void setCertificate(String[] aiCerts, String[] backOfficeCerts) {
        serviceCall.postCallLog("A_SET_CERTIFICATE", "");
        if (aiCerts != null && aiCerts.length > 0) {
            for (String aiCert : aiCerts) {
                idVerifyApi.setCertificate(aiCert);
            }
        } else {
            // Thrown as NullPointerException for an empty array as well as for null.
            throw new NullPointerException("AI Certificates List is null or empty. Please check your ai certificate list.");
        }

        if (isSslPinningRequired) {
            if (backOfficeCerts != null && backOfficeCerts.length > 0) {
                backofficeCertificatesListSize = backOfficeCerts.length;
                if (certificateStream != null) {
                    ServiceApis.getInstance().setCertificateIs(certificateStream);
                    IDVerifyCallbackImpl.getInstance().onCertificateSucceed();

                } else {
                    // Example with names certA and certB: if certA is not a raw resource,
                    // getIdentifier gives 0, openRawResource throws NotFoundException, and certB
                    // is tried. Failure is reported only when the exception comes on the last
                    // name.
                    for (int i = 0; i < backOfficeCerts.length; i++) {
                        String cert = backOfficeCerts[i];
                        try {
                            InputStream is = new BufferedInputStream(context.getResources().openRawResource(context.getResources().getIdentifier(cert, "raw", context.getPackageName())));
                            ServiceApis.getInstance().setCertificateIs(is);
                            serviceCall.checkServiceStatus();
                            // Read right after the status call, so the loop depends on
                            // checkServiceStatus having settled the flag by the time it returns.
                            if (isCertificateValid) {
                                // Kept for the cached branch above, which later calls take without
                                // searching.
                                certificateStream = is;
                                break;
                            }

                        } catch (Resources.NotFoundException e) {
                            // i reaches the last index only on the final name; the outer check
                            // already ensures the array is not empty.
                            if (backOfficeCerts.length != 0 && i == backOfficeCerts.length - 1) {
                                Log.e("EnVerifyApi", "SSL EXCEPTION: SSL Pinning is required. You should add certificate under raw file!", e);
                                IDVerifyCallbackImpl.getInstance().onCertificateFailed();
                            }
                        }
                    }
                }


            } else {
                // Pinning is required but no names were given, so failure is reported without any
                // check.
                IDVerifyCallbackImpl.getInstance().onCertificateFailed();
            }
        } else {
            IDVerifyCallbackImpl.getInstance().onCertificateSucceed();
            Log.e("EnVerifyApi", "SSL EXCEPTION: SSL Pinning is not required. Flow will continue.");
        }
    }

    /**
     * String-based variant. One AI certificate goes to the engine as Base64 text, and one
     * back-office certificate is wrapped in a stream of its bytes in the platform default charset
     * and checked once. Back-office problems throw instead of calling the certificate callbacks:
     * missing content throws NullPointerException, and content that does not validate throws
     * Resources.NotFoundException.
     */
    public void setCertificateBase64(String aiCerts, String backOfficeCerts) {
        serviceCall.postCallLog("A_SET_CERTIFICATE_BASE64", "");
        if (aiCerts != null && aiCerts.length() > 0) {
            idVerifyApi.setSSLCertificateBase64(aiCerts);
        } else {
            throw new NullPointerException("AI Certificate base64 content  is null or empty. Please check your ai Certificate Base64 Content.");
        }

        if (isSslPinningRequired) {
            if (backOfficeCerts != null && backOfficeCerts.length() > 0) {
                try {
                    InputStream is = new ByteArrayInputStream(backOfficeCerts.getBytes());
                    ServiceApis.getInstance().setCertificateIs(is);
                    serviceCall.checkServiceStatus();
                    if (isCertificateValid) {
                        certificateStream = is;
                    }
                } catch (Resources.NotFoundException e) {
                    Log.e("EnVerifyApi", "SSL EXCEPTION: SSL Pinning is required. You should check certificate base64 content", e);
                    // The dialog path casts the stored context to Activity, so it needs an
                    // Activity context.
                    Activity context1 = (Activity) context;
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Certificate Error");
                    builder.setMessage("SSL file could not found. Please check your certificate base64 content.");
                    builder.setPositiveButton("Try Again", new CertificateRetryClickListener(context1));
                    builder.show();
                }
                // Checked after the catch, so an invalid certificate ends the call with an
                // exception even after the dialog is shown.
                if (!isCertificateValid)
                    throw new Resources.NotFoundException("Not Found Suitable Backoffice Certificate!");
            } else {
                throw new NullPointerException("Certificate base64 content is null or empty. Please check your base64 content.");
            }
        } else {
            Log.e("EnVerifyApi", "SSL EXCEPTION: SSL Pinning is not required. Flow will continue.");
        }
    }

    public void setCreatedSignature(String createdSignature) {
        this.createdSignature = createdSignature;
    }

    public void setCredentials(String username, String password) {
        serviceCall.postCallLog("A_SET_CREDENTIALS", "");
        idVerifyApi.setCredentials(username, password);
    }

    public void setDataToHash(String dataToHash) {
        this.dataToHash = dataToHash;
    }

    /**
     * Goes to customerCard instead of the engine, and no call log is posted.
     */
    public void setDetectionThreshold(float threshold) {
        customerCard.setDetectionThreshold(threshold);
    }

    public void setDomain(String domainPrefixInstID, String instID, String userNameforServer, String passwordForServer) {
        serviceCall.postCallLog("A_SET_DOMAIN", "");
        idVerifyApi.setDomain(domainPrefixInstID, instID, userNameforServer, passwordForServer);
    }

    public void setEyeCloseCalibration(Double value) {
        serviceCall.postCallLog("A_SET_EYE_CLOSE_CALIBRATION", "Double value: " + value);
        idVerifyApi.setEyeCloseCalibration(value);
    }

    public void setEyeCloseMaxTime(int maxTime) {
        serviceCall.postCallLog("A_SET_EYE_CLOSE_MAX_TIME", "");
        idVerifyApi.setEyeCloseMaxTime(maxTime);
    }

    public void setFaceAngleCalibration(int calibration) {
        serviceCall.postCallLog("A_SET_FACE_ANGLE_CALIBRATION", "int calibrationValue: " + calibration);
        idVerifyApi.setFaceAngleCalibration(calibration);
    }

    public void setFaceCapture(boolean captured) {
        idVerifyApi.setFaceCapture(captured);
    }

    public void setFaceCompleted() {
        serviceCall.postCallLog("A_SET_FACE_COMPLETED", "");
        isFaceStarted = false;
        shouldIgnoreFaceError = false;
        idVerifyApi.setFaceCompleted();
    }

    public void setFaceDetectTimeout(int timeout) {
        serviceCall.postCallLog("A_SET_FACE_DETECT_TIMEOUT", "");
        idVerifyApi.setFaceDetectTimeout(timeout);
    }

    public void setFaceEyeSmileAngleTimeout(int time) {
        serviceCall.postCallLog("A_SET_FACE_EYE_SMILE_ANGLE_TIMEOUT", "time: " + time);
        idVerifyApi.setFaceEyeSmileAngleTimeout(time);
    }

    public void setFaceOverlayCount(@NonNull Integer value) {
        serviceCall.postCallLog("A_SET_FACE_OVERLAY_COUNT", "Integer value: " + value);
        idVerifyApi.setFaceOverlayAngleCount(value);
    }

    public void setFlashlightState(FragmentManager fragmentManager, boolean active) {
        for (Fragment fragment : fragmentManager.getFragments()) {
            if (fragment instanceof CameraFragment) {
                if (active)
                    ((CameraFragment) fragment).activateTorch();
                else
                    ((CameraFragment) fragment).deactivateTorch();
            }
        }
    }

    public void setFrontIdVerification(boolean value) {
        serviceCall.postCallLog("A_SET_FRONT_ID_VERIFICATION", "set?: " + value);
    }

    public void setHashCheck(boolean check) {
        serviceCall.postCallLog("A_SET_HASH_CHECK", "set: " + check);
        idVerifyApi.setHashCheck(check);
    }

    /**
     * Maps by constant name; a constant with no engine constant of the same name makes valueOf
     * throw IllegalArgumentException.
     */
    public void setHoloDetectionType(HoloDetectionType type) {
        customerCard.setHoloDetectionType(com.torletor.idverify.models.HoloDetectionType.valueOf(type.name()));
    }

    public void setHostRelay(boolean useRelay) {
        serviceCall.postCallLog("A_SET_HOST_RELAY", "set: " + useRelay);
        idVerifyApi.setHostRelay(useRelay);
    }

    public void setICRelay(@NonNull Boolean relay) {
        serviceCall.postCallLog("A_SET_IC_RELAY", "");
        idVerifyApi.setICRelay(relay);
    }

    public void setIceCheckingTimeout(int timeout) {
        serviceCall.postCallLog("A_SET_ICE_CHECKING_TIMEOUT", "");
        idVerifyApi.setIceCheckingTimeout(timeout);
    }

    public void setIsCertificateValid(boolean certificateValid) {
        isCertificateValid = certificateValid;
    }

    public void setIsContinue(boolean aContinue) {
        isContinue = aContinue;
    }

    public void setIsGetDG1Name(boolean isGetDG1Name) {
        this.isGetDG1Name = isGetDG1Name;
    }

    /**
     * Sends the value as a session update, with no call log.
     */
    public void setIsHandicapped(boolean value) {
        serviceCall.sessionUpdate(value);
    }

    /**
     * The AI flag goes straight to the engine. The back-office flag is stored for setCertificate
     * and setCertificateBase64, so this must be called before them.
     */
    public void setIsSSLPinningRequired(Boolean isAICertPinningRequired, Boolean isIsBackOfficeCertPinningRequired) {
        this.isSslPinningRequired = isIsBackOfficeCertPinningRequired;
        idVerifyApi.setSSLPinning(isAICertPinningRequired);
    }

    public void setIsScreenRecordingCompleted(Boolean isScreenRecordingCompleted) {
        this.isScreenRecordingCompleted = isScreenRecordingCompleted;
    }

    public void setIsSingleRecord(Boolean isSingleRecord) {
        this.isSingleRecord = isSingleRecord;
    }

    public void setLivenessCalibration(Integer value) {
        serviceCall.postCallLog("A_SET_LIVENESS_CALIBRATION", "");
        idVerifyApi.setLivenessCalibration(value);
    }

    /**
     * Stored in a static field of CryptoUtils, so it applies process-wide and not just to this
     * instance.
     */
    public void setMSPrivateKey(String privateKey) {
        CryptoUtils.privateKey = privateKey;
    }

    public void setMediaServer(Boolean value) {
        serviceCall.postCallLog("A_SET_MEDIA_SERVER", "value: " + value);
        idVerifyApi.setMediaServer(value);
    }

    public void setNFCToastMessages(boolean active) {
        serviceCall.postCallLog("A_SET_NFC_TOAST_MESSAGES", "Boolean: " + active);
        idVerifyApi.setNFCToastMessages(active);
    }

    public void setOCRCheckSize(int value) {
        serviceCall.postCallLog("A_SET_OCR_CHECK_SIZE", "size: " + value);
        idVerifyApi.setOCRCheckSize(value);
    }

    public void setOCRFrontReader(boolean value) {
        idVerifyApi.setOCRFrontReader(value);
    }

    public void setOCRMode(int mode) {
        serviceCall.postCallLog("A_SET_OCR_MODE", "mode: " + mode);
        idVerifyApi.setOCRMode(mode);
    }

    /**
     * Changes the field without the recording stop or resume that setApplicationState performs.
     */
    public void setOnlyApplicationState(ApplicationState state) {
        this.applicationState = state;
    }

    public void setPassiveAuthenticationEnabled(@NonNull Boolean value) {
        serviceCall.postCallLog("A_SET_PASSIVE_AUTHENTICATION_CENABLED", "Boolean passiveAuthenticationEnabled: " + value);
        idVerifyApi.setPassiveAuthenticationEnabled(value);
    }

    public void setScreenRecordAudioEnabled(boolean isEnabled) {
        serviceCall.postCallLog("A_SET_SCREEN_RECORD_AUDIO_ENABLED", "isEnabled:" + isEnabled);
        idVerifyApi.setScreenRecordAudioEnabled(isEnabled);
    }

    public void setScreenRecordResolution(int resolution) {
        serviceCall.postCallLog("A_SCREEN_RECORD_RESOLUTION", " :" + resolution);
        idVerifyApi.setScreenRecordResolution(resolution);
    }

    /**
     * nfcIsOpen is only ever set to true here, never reset. The battery level 4.8 is stored as 4.
     */
    public void setSessionInfo(Float callQualityScore) {
        // Collects NFC state and connection type, stores the score, and posts the whole shared
        // sessionInfo. hasNFC is checked first, so devices without NFC are never asked whether it
        // is enabled.
        boolean hasNFC = DeviceUtils.deviceHasNFC(context);
        boolean isNFCEnabled = hasNFC && DeviceUtils.isNFCEnable(context);
        if (hasNFC && isNFCEnabled) sessionInfo.nfcIsOpen = true;

        // Uygulamanın hangi ağı kullandığını tespit ediyoruz
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Counts as Wi-Fi only if an active network exists, is connected and is of Wi-Fi type; in
        // any other case, no network included, Connectivity supplies the type name.
        boolean isWifi = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
        if (isWifi) sessionInfo.connectionType = "WiFi";
        else sessionInfo.connectionType = Connectivity.getNetworkType(context);

        // A null score leaves the previous battery value in place.
        if (callQualityScore != null)
            sessionInfo.battery = callQualityScore.intValue();
        serviceCall.postSessionInfo(sessionInfo);

    }

    public void setSessionUUID(String sessionUUID) {
        this.sessionUUID = sessionUUID;
    }

    public void setSmilingCalibration(Double value) {
        serviceCall.postCallLog("A_SET_SMILING_CALIBRATION", "Double value: " + value);
        idVerifyApi.setSmilingCalibration(value);
    }

    public void setSoundOffDuration(int value) {
        serviceCall.postCallLog("A_SET_SOUND_OFF_DURATION", "duration: " + value);
        idVerifyApi.setSoundOffDuration(value);
    }

    public void setSpeaker(boolean value) {
        serviceCall.postCallLog("A_SET_SPEAKER", "Boolean: " + value);
        // With no session set by init, neither the engine nor the flag changes, but the call log
        // is still posted.
        if (session != null) {
            idVerifyApi.setSpeaker(value);
            isSpeakerEnabled = value;
        }
    }

    public void setTimerForAliveness(int seconds) {
        serviceCall.postCallLog("A_SET_TIMER_FOR_ALIVENESS", "");
        // The timer is configured on RoomIDSender for the stored context rather than on the
        // engine.
        RoomIDSender.getInstance(context).setAliveTimerInSeconds(seconds);
    }

    public void setTurnCredentials(String username, String password) {
        // The password is masked in the log; only the username is written out.
        serviceCall.postCallLog("A_SET_TURN_CREDENTIALS", "username: " + username + "\tpassword: ***");
        idVerifyApi.setTurnCredentials(username, password);
    }

    public void setUserActivityResultLauncherResult(Intent intent, int resultCode, Activity activity) {
        this.userIntentResult = intent;
        this.userPermissionResult = resultCode;
        this.userActivityResult = activity;
    }

    public void setVideoResolution(Integer value) {
        serviceCall.postCallLog("A_SET_VIDEO_RESOLUTION", "");
        idVerifyApi.setVideoResolution(value);
    }

    /**
     * Stores the data and then asks the server for its signing method; hashReadyData reads the
     * stored data, so it must be set before that response is handled.
     */
    public void signData(String data) {
        setDataToHash(data);
        serviceCall.getSigningMethod();
    }

    public void smileDetect() {
        logger.t("EnVerifyApi", TxnCode.START_SMILE, null, null);
        sessionInfo.smileStart = true;
        sessionInfo.setFlowName(FlowName.Smile.getFlowName());
        serviceCall.postSessionInfo(sessionInfo);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        idVerifyApi.smileDetect();
    }

    public void startCall() {
        serviceCall.postCallLog("A_START_CALL", "");
        // The room id checker is started before the engine starts the call.
        RoomIDSender.getInstance(context).RoomIDChecker();
        idVerifyApi.startCall();
    }

    public void startCardBackDetect() {
        serviceCall.postCallLog("A_START_CARD_BACK_DETECT", "");
        idVerifyApi.startCardBackDetect();
    }

    public void startCardFrontDetect() {
        serviceCall.postCallLog("A_START_CARD_FRONT_DETECT", "");
        // Recording is checked with the "OCR" step before the engine starts front detection.
        startRecordingIfNeeded("OCR");
        idVerifyApi.startCardFrontDetect();
    }

    public void startCardHoloDetect() {
        serviceCall.postCallLog("A_START_CARD_HOLO_DETECT", "");
        idVerifyApi.startCardHoloDetect();
    }

    public void startFaceBackDetect() {
        serviceCall.postCallLog("A_START_FACE_BACK_DETECT", "");
        idVerifyApi.startFaceBackDetect();
    }

    public void startFaceDetect() {
        logger.t("EnVerifyApi", TxnCode.START_FACE_DETECT, "", "");
        sessionInfo.faceStart = true;
        sessionInfo.setFlowName(FlowName.Face.getFlowName());
        serviceCall.postSessionInfo(sessionInfo);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        isFaceStarted = true;
        shouldIgnoreFaceError = false;
        // isFaceStarted is true at this point, so the check holds exactly when the recording
        // setting is TRUE; FALSE or null leaves isFaceStartedWithRecording unchanged.
        if (isFaceStarted.equals(getIsScreenRecordEnabled())) {
            isFaceStartedWithRecording = true;
        }
        startRecordingIfNeeded("Face");
        idVerifyApi.startFaceDetect();
    }

    public void startIDBackAfterDetect() {
        serviceCall.postCallLog("A_START_ID_BACK_AFTER_DETECT", "");
        sessionInfo.idDocBackStart = true;
        sessionInfo.setFlowName(FlowName.IDDocBack.getFlowName());
        serviceCall.postSessionInfo(sessionInfo);
        idVerifyApi.startIDBackAfterDetect();
    }

    public void startIDDoc() {
        serviceCall.postCallLog("A_START_ID_DOC", "");
        sessionInfo.idDocFrontStart = true;
        sessionInfo.setFlowName(FlowName.IDDocFront.getFlowName());
        serviceCall.postSessionInfo(sessionInfo);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        idVerifyApi.startIDDoc();
    }

    public void startIDFrontAfterDetect() {
        serviceCall.postCallLog("A_START_ID_FRONT_AFTER_DETECT", "");
        idVerifyApi.startIDFrontAfterDetect();
    }

    public void startIDTypeCheckBack() {
        sessionInfo.idTypeCheckStart = true;
        sessionInfo.setFlowName(FlowName.IDTypeCheck.getFlowName());
        serviceCall.postSessionInfo(sessionInfo);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        startRecordingIfNeeded("OCR");
        // This back variant logs the session id with an empty user id, after the session info has
        // been posted.
        logger.t("EnVerifyApi", TxnCode.START_ID_TYPE_CHECK, session.getId(), "");
        idVerifyApi.startIDTypeCheckBack();
    }

    public void startIDTypeCheckFront() {
        // user must already be set by a verify start, and session by init, because both are
        // dereferenced here.
        logger.t("EnVerifyApi", TxnCode.START_ID_TYPE_CHECK, session.getId(), user.getUserid());
        sessionInfo.idTypeCheckStart = true;
        sessionInfo.setFlowName(FlowName.IDTypeCheck.getFlowName());
        serviceCall.postSessionInfo(sessionInfo);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);
        startRecordingIfNeeded("OCR");
        idVerifyApi.startIDTypeCheckFront();
    }

    public void startIntro() {
        serviceCall.postCallLog("A_START_INTRO", "");
        idVerifyApi.startIntro();
    }

    /**
     * Prefers a stt_app_start raw resource found by name in the app package and falls back to this
     * package's R.raw.stt_app_start. Audio is routed to Bluetooth SCO, a wired headset or the
     * speaker, in that order, and the volume is scaled as in playSound. PreparedPlayerListener
     * delays the start and PlaybackCompletionListener releases the player.
     */
    public void startIntroSound() {
        releaseMediaPlayer();
        int introResourceId = context.getResources().getIdentifier("stt_app_start", "raw", context.getPackageName());

        if (introResourceId != 0) {
            mediaPlayer = MediaPlayer.create(context, introResourceId);
        } else {
            mediaPlayer = MediaPlayer.create(context, R.raw.stt_app_start);
        }

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Either SCO or A2DP counts as Bluetooth; both cases start SCO and turn the speakerphone
        // off.
        boolean isBluetoothActive = audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
        boolean isHeadphonesActive = audioManager.isWiredHeadsetOn();

        //Bluetooth
        if (isBluetoothActive) {
            audioManager.setBluetoothScoOn(true);
            audioManager.startBluetoothSco();
            audioManager.setSpeakerphoneOn(false);
        }
        //Headphones
        else if (isHeadphonesActive) {
            audioManager.setSpeakerphoneOn(false);
        }
        //Speaker
        else {
            audioManager.setSpeakerphoneOn(true);
        }
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        // Float division gives a fraction of the maximum, for example 0.5 at level 3 of 6.
        float streamVolume = (float) volume / maxVolume;
        mediaPlayer.setVolume(streamVolume, streamVolume);
        mediaPlayer.setOnPreparedListener(new PreparedPlayerListener());
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
    }

    public void startLivenessDetect() {
        serviceCall.postCallLog("A_START_LIVENESS_DETECT", "");
        idVerifyApi.startLivenessDetect();
    }

    /**
     * Records the same back-side flag and flow name as startIDBackAfterDetect, but it also checks
     * recording with the "OCR" step.
     */
    public void startMRZ() {
        logger.t("EnVerifyApi", TxnCode.START_MRZ, null, null);
        sessionInfo.idDocBackStart = true;
        sessionInfo.setFlowName(FlowName.IDDocBack.getFlowName());
        serviceCall.postSessionInfo(sessionInfo);
        startRecordingIfNeeded("OCR");
        idVerifyApi.startMRZ();
    }

    /**
     * Prefers document data already stored in the shared CustomerIdentityDoc. Otherwise it falls
     * back to the BacDataHolder values through startNFCWithValues, and if neither set is complete
     * it reports a BAC data failure to the callback bridge.
     */
    public void startNFC(Fragment fragment) {
        BacDataHolder reader = BacDataHolder.getInstance();
        CustomerIdentityDoc identityDoc = CustomerIdentityDoc.getInstance();
        // All three fields must be non-null; any missing one sends control to the fallback.
        boolean valuesReadyflag = identityDoc.getBirthday() != null && identityDoc.getExpiryDate() != null && identityDoc.getDocumentNo() != null;
        if (valuesReadyflag) {
            logger.t("EnVerifyApi", TxnCode.START_NFC_VERIFICATION, null, null);
            sessionInfo.idChipStart = true;
            sessionInfo.setFlowName(FlowName.IDChip.getFlowName());
            serviceCall.postSessionInfo(sessionInfo);
            IDVerifyCallbackImpl.getInstance().setProcessDone(false);
            idVerifyApi.startNFC(fragment);
        } else if (reader.expiryDate != null && reader.documentNumber != null && reader.birthday != null) {
            // Eksik değer yok, manuel olarak BAC başlat
            BacDataHolder reader2 = BacDataHolder.getInstance();
            startNFCWithValues(fragment, (String) reader2.birthday, (String) reader2.expiryDate, (String) reader2.documentNumber);
        } else {
            IDVerifyCallbackImpl.getInstance().nfcBACDataFailure();
        }
        // Runs in every case, the failure case included; on the fallback path startNFCWithValues
        // has already made the same check once.
        startRecordingIfNeeded("NFC");
    }

    /**
     * Birthday, Expiry Date ve Document Number değerlerini kullanarak NFC okumayı başlatan fonksiyon
     *
     * @param birthDay    Doğum tarihi bilgisi
     * @param expiryDate  Son geçerlilik tarihi
     * @param docNo Doküman Numarası
     */
    public void startNFCWithValues(Fragment fragment, String birthDay, String expiryDate, String docNo) {
        // Logger ile çağrı işlemini logla
        logger.t("EnVerifyApi", TxnCode.START_NFC_VERIFICATION, "nfcWithValues", null);
        // The engine call below takes the document number first, then birthday and expiry, which
        // differs from this method's parameter order.
        sessionInfo.idChipStart = true;
        sessionInfo.setFlowName(FlowName.IDChip.getFlowName());

        // Session bilgilerini güncelle
        serviceCall.postSessionInfo(sessionInfo);
        IDVerifyCallbackImpl.getInstance().setProcessDone(false);

        // IDVerifyAPI üzerinden NFC başlatılıyor
        idVerifyApi.startNFCWithValues(fragment, docNo, birthDay, expiryDate);

        // Screen recording varsa başlat
        startRecordingIfNeeded("NFC");
    }

    /**
     * Launches with the given context, not the stored one, and sets no new-task flag, so an
     * Activity context is needed. The bridge is told right after the launch request, before the
     * activity appears.
     */
    public void startNonIcaoFlow(@NonNull Context context) {
        Intent intent = new Intent(context, NonIcaoActivity.class);
        context.startActivity(intent);
        IDVerifyCallbackImpl.getInstance().onNonIcaoStarted();
    }

    public void startOnSelfService() {
        serviceCall.postCallLog("A_START_ON_SELF_SERVICE", "");
        idVerifyApi.startOnSelfService();
    }

    public void startScreenRecording(Intent data, int resultCode, Activity activity) {
        serviceCall.postCallLog("A_START_SCREEN_RECORDING", "");
        // Starts only when a result stored earlier by setUserActivityResultLauncherResult was
        // RESULT_OK; the resultCode argument is passed to the engine but not checked.
        if (userPermissionResult == Activity.RESULT_OK)
            idVerifyApi.startScreenRecording(data, resultCode, activity);
    }

    public void startSelfService() {
        logger.t("EnVerifyApi", TxnCode.START_SELF_SERVICE, null, null);
        idVerifyApi.startSelfService();
    }

    /**
     * Resets the per-flow recording state and subscribes; the engine flow starts only when
     * settingsObserver sees settings.
     */
    public void startSelfServiceVerify() {
        serviceCall.postCallLog("A_START_SELF_SERVICE_VERIFY", "");
        prepareSession();
        setIsScreenRecordingCompleted(false);
        screenRecordingStarted = false;
        destroyed = false;
        // Clears the bridge's recordedVideoFilesList so a new flow does not carry over the
        // previous flow's files.
        IDVerifyCallbackImpl.getInstance().recordedVideoFilesList.clear();
        isVideoUploaded = false;
        flowStarterStep = FlowStarterStep.SELF_SERVICE_FLOW;
        // Adding the same observer again with observeForever does nothing. If settings were
        // already delivered, LiveData calls a newly added observer at once with the latest value.
        serviceCall.isSettingsGet.observeForever(settingsObserver);
    }

    public void startVideoCall() {
        logger.t("EnVerifyApi", TxnCode.START_VIDEO_CALL, null, null);
        idVerifyApi.startVideoCall();
    }

    public void startVideoChat() {
        serviceCall.postCallLog("A_START_VIDEO_CHAT", "");
        idVerifyApi.startVideoChat();
        IDVerifyCallbackImpl.getInstance().setProcessDone(true);
    }

    /**
     * Unlike the self-service start, it leaves the recording flags, destroyed and the
     * recorded-files list as they were.
     */
    public void startVideoVerify() {
        serviceCall.postCallLog("A_START_VIDEO_VERIFY", "");
        prepareSession();
        flowStarterStep = FlowStarterStep.VIDEO_FLOW;
        serviceCall.isSettingsGet.observeForever(settingsObserver);
    }

    public void stopScreenRecording() {
        serviceCall.postCallLog("A_STOP_SCREEN_RECORDING", "");
        idVerifyApi.stopScreenRecording();
    }

    /**
     * This method and the three below pass recorder events to the callback bridge without adding a
     * call log.
     */
    public void triggerScreenRecorderOnAppend() {
        IDVerifyCallbackImpl.getInstance().screenRecorderOnAppend();
    }

    public void triggerScreenRecorderOnComplete() {
        IDVerifyCallbackImpl.getInstance().screenRecorderOnComplete();
    }

    public void triggerScreenRecorderOnError(int failureCode, String errorMessage) {
        IDVerifyCallbackImpl.getInstance().screenRecorderOnError(failureCode, errorMessage);
    }

    public void triggerScreenRecorderOnStart() {
        IDVerifyCallbackImpl.getInstance().screenRecorderOnStart();
    }

    public void verificationCompleted() {
        serviceCall.postCallLog("A_VERIFICATION_COMPLETED", "");
        idVerifyApi.verificationCompleted();
    }

    public void verifyBarcode(String barcodeData, String barcodeType, @NonNull ApiCallback<BaseResponse> verifyBarcodeCallBack) {
        serviceCall.postCallLog("A_VERIFY_BARCODE", "");
        serviceCall.verifyBarcode(barcodeData, barcodeType, verifyBarcodeCallBack);
    }

    /**
     * If the engine throws IllegalStateException, the fallback runnable runs instead; any other
     * exception propagates.
     */
    public void addFragment(Fragment fragment, Runnable runnable) {
        try {
            serviceCall.postCallLog("A_ADD_FRAGMENT_WITH_CALLBACK", "Fragment: " + fragment.getClass().getSimpleName());
            idVerifyApi.addFragment(fragment);
        } catch (IllegalStateException stateException) {
            runnable.run();
        }
    }

    @Deprecated
    public void postIntegrationAddRequest(String integrationReferenceID, String integrationType, String companyCode, String checkCode, VerifyCallIDRegistrationModel idRegistrationModel) {
        serviceCall.postCallLog("A_POST_INTEGRATION_ADD_REQUEST", "");
    }

    public void replaceFragment(Fragment fragment, Runnable runnable) {
        try {
            serviceCall.postCallLog("A_REPLACE_FRAGMENT_WITH_CALLBACK", "Fragment: " + fragment.getClass().getSimpleName());
            idVerifyApi.replaceFragment(fragment);
        } catch (IllegalStateException stateException) {
            runnable.run();
        }
    }

    public void signData(String data, String referenceID) {
        this.setDataToHash(data);
        serviceCall.getSigningMethod();
        // The reference id is set on the client after the signing-method request has been issued.
        serviceCall.setReferenceID(referenceID);
    }

    public void handleFail(IDVerifyFailureCode idVerifyFailureCode, boolean isShowToast) {
        serviceCall.postCallLog("A_HANDLE_FAIL", "Failure code: " + idVerifyFailureCode.toString() + "\tisShowToast: " + isShowToast);
        IDVerifyCallbackImpl.getInstance().setProcessDone(true);
        idVerifyApi.handleFail(idVerifyFailureCode, isShowToast);
    }

    /**
     * Same as startVideoVerify, except the given part is stored on the user.
     */
    public void startVideoVerify(String part) {
        serviceCall.postCallLog("A_START_VIDEO_VERIFY", "");
        prepareSessionWithPart(part);
        flowStarterStep = FlowStarterStep.VIDEO_FLOW;
        serviceCall.isSettingsGet.observeForever(settingsObserver);
    }

    /**
     * Same as startSelfServiceVerify, except the given part is stored on the user.
     */
    public void startSelfServiceVerify(String part) {
        serviceCall.postCallLog("A_START_SELF_SERVICE_VERIFY", "");
        prepareSessionWithPart(part);
        setIsScreenRecordingCompleted(false);
        screenRecordingStarted = false;
        destroyed = false;
        IDVerifyCallbackImpl.getInstance().recordedVideoFilesList.clear();
        isVideoUploaded = false;
        flowStarterStep = FlowStarterStep.SELF_SERVICE_FLOW;
        serviceCall.isSettingsGet.observeForever(settingsObserver);
    }

    /**
     * Creates the phone-state receiver before the base init. The reference and session ids are
     * applied after init's resetServiceCall, to the instance obtained after the reset, and the
     * session id becomes the token username.
     */
    public void init(Context context, int uiOptions, FragmentManager fragmentManager, String integrationReferenceID, String sessionID) {
        phoneStateReceiver = new PhoneStateReceiver();
        init(context, uiOptions, fragmentManager);
        if (integrationReferenceID != null)
            ServiceCall.getInstance().setReferenceID(integrationReferenceID);

        if (sessionID != null)
            ServiceCall.getInstance().setUsernameForToken(sessionID);
    }


    /**
     * Source-retained annotation that lint uses to check that an int argument annotated with it is
     * one of the two mode constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {
            TR_FAST_MODE,
            TR_STRICT_MODE
    })
    public @interface OCRReadMode {
    }

    /**
     * Outcome callbacks for the screen-capture permission; the screenRecordResult field supplies
     * this class's implementation.
     */
    public interface ScreenRecordResult {
        void onGranted();

        void onRejected();
    }
}
