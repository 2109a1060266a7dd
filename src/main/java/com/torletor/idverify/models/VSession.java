/*
 * Holds one identity verification session as a process-wide shared object: capture, liveness, call
 * and OCR settings, server endpoints and credentials, and the ids the backend assigns. create
 * sends a request to the backend, stores the returned id and moves to a ready state. After that,
 * setChipId, setFaceId and setDocId each record a value locally and PATCH it to "vsessions/<id>/",
 * so backendDomain, id and the Context from init must be in place first. Changes of state and
 * failure code are published through a PropertyChangeSupport to observers registered with
 * addStateObserver and addFailureObserver. destroy drops the shared object so that the next
 * getInstance starts from defaults.
 */
package com.torletor.idverify.models;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;

import com.android.volley.NetworkResponse;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VSession {
    /**
     * Only stored and returned by the verificationType accessors; nothing in this class branches
     * on it.
     */
    public enum VerificationType {
        FRONT, BACK, DETECT_FRONT, DETECT_BACK, FINISH
    }

    public String chipId = null;
    public String id;
    public String faceId = null;
    public String docId = null;
    public String roomId = null;
    /**
     * Written by setErrorState and cleared to null by every setState call, so it holds a code only
     * until the next ordinary state change.
     */
    public IDVerifyFailureCode failureCode;
    /**
     * Independent of failureCode: neither setState nor setErrorState touches it.
     */
    public String failureMsg = "";
    public Boolean videoCall = false;
    /**
     * Default video size is 1080 by 1920, width first; the setters store any int as given.
     */
    public int videoWidth = 1080;
    public int videoHeight = 1920;
    public double smilingCalibration = 0.7;
    public double eyeCloseCalibration = 0.3;
    public int livenessCalibration = 3;
    public int faceAngleCalibration = 3;
    public int eyeCloseMaxTime = 4;
    public ArrayList<Float> angles;
    public Double fakeLevel;
    public Integer soundOffDuration = 100;
    /**
     * Unlike callWaitTimeout, these two are stored exactly as their setters receive them, with no
     * scaling.
     */
    public int faceDetectTimeout = 10_000;
    public int faceEyeSmileAngleTimeout = 10_000;
    public Point refPoint;
    public RectF refRect;
    public boolean soundOn;
    /**
     * Application context set once by init; the id setters use it to reach the request queue.
     */
    public Context context = null;
    public String stateData;
    public boolean iceRelay = false;
    public boolean iceHost = false;
    public boolean mediaServer = false;
    public String turnDomain;
    public String stunDomain;
    public String signallingDomain;
    public String turnUsername;
    public String turnPassword;
    /**
     * Created eagerly when the class loads; destroy nulls it, and getInstance then builds a new
     * session with every field back at its default.
     */
    public static VSession instance = new VSession();
    public VerificationType verificationType;
    /**
     * Stored as 1000 times the argument of setCallWaitTimeout, so the default 180000 matches an
     * argument of 180; iceCheckingTimeout follows the same scaling, with 30 giving its default of
     * 30000.
     */
    public int callWaitTimeout = 180000;
    public int iceCheckingTimeout = 30000;
    public IDVerifyState state;
    /**
     * Set only through setNextState here; setDocId reads it to decide whether a 401 reply moves
     * the session on.
     */
    public IDVerifyState nextState;
    /**
     * Kept as strings: setWidth and setHeight take an Integer and store its decimal text, so 720
     * becomes "720".
     */
    public String width;
    public String height;
    private static final String TAG = "VSession";
    public String faceConfidence;
    public Boolean callStarted = false;
    public String backendDomain;
    public boolean agentFullScreen = true;
    public boolean faceVerified;
    public boolean agentFullSecreenSelected = false;
    public int ocrMode = 0;
    public int ocrCheckSize = 50;
    public boolean isReadBarcode = false;
    public boolean isReadFrontOCR = false;
    public boolean hashCheck = false;
    /**
     * Boxed, so its accessor returns the Boolean as is, whereas isPassiveAuthenticationEnabled
     * unboxes passive_authentication_enabled and throws NullPointerException if that public field
     * has been set to null.
     */
    public Boolean ssl_pinning = true;
    public String credentialName;
    public String credentialPassword;
    public String ssl_certificate_base64 = null;
    public Boolean passive_authentication_enabled = true;
    public String selectedModel;
    /**
     * Final list made in the constructor; getCertificates returns this same list, so callers that
     * change it change the session's certificates, and addCertificate keeps duplicates.
     */
    public final ArrayList<String> certificates;
    public String idType;
    public String idNation;
    public int screenRecordWidth = 720;
    public int screenRecordHeight = 1280;
    public Integer faceOverlayAngleCount = null;
    public boolean isFlexibleTabReader = false;
    public String speechData = null;
    public boolean ready = false;
    public boolean cameraCloseNfc = true;
    public boolean reconnectState = false;
    public String screenRecordFilePath;
    public boolean screenRecordAudioEnabled = false;
    public int videoBitRate = 1000000;
    public boolean debugMode = false;
    public boolean luminosityAnalysis = false;
    public int luminosityValue = 0;
    public boolean isModelsLoaded;
    /**
     * Its event source is this session; state changes fire under the name "stateListener" and
     * failure codes under "failureListener", and each add method registers an observer for its own
     * name only.
     */
    public final PropertyChangeSupport propertyChangeSupport;
    public int navigationBarHeight = 0;
    public boolean isReadFrontPage = false;

    /**
     * Only the final members and isModelsLoaded are set here; every other field takes its declared
     * default.
     */
    public VSession() {
        certificates = new ArrayList<>();
        isModelsLoaded = false;
        propertyChangeSupport = new PropertyChangeSupport(this);
    }

    /**
     * Rebuilds the shared session lazily after destroy has cleared it; otherwise returns the one
     * created when the class loaded.
     */
    public static VSession getInstance() {
        if (instance == null) {
            instance = new VSession();
        }
        return instance;
    }

    //Geters
    public String getId() {
        return id;
    }

    public String getRoomId() {
        return roomId;
    }

    public Double getFakeLevel() {
        return fakeLevel;
    }

    public Integer getSoundOffDuration() {
        return soundOffDuration;
    }

    public Point getRefPoint() {
        return refPoint;
    }

    public RectF getRefRect() {
        return refRect;
    }

    public int getFaceDetectTimeout() {
        return faceDetectTimeout;
    }

    public int getEyeCloseMaxTime() {
        return eyeCloseMaxTime;
    }

    public ArrayList<Float> getAngles() {
        return angles;
    }

    public int getFaceEyeSmileAngleTimeout() {
        return faceEyeSmileAngleTimeout;
    }

    public double getSmilingCalibration() {
        return smilingCalibration;
    }

    public double getEyeCloseCalibration() {
        return eyeCloseCalibration;
    }

    public int getFaceAngleCalibration() {
        return faceAngleCalibration;
    }

    public int getLivenessCalibration() {
        return livenessCalibration;
    }

    public String getSignallingDomain() {
        return signallingDomain;
    }

    public String getTurnDomain() {
        return turnDomain;
    }

    public String getStunDomain() {
        return stunDomain;
    }

    public String getFaceConfidence() {
        return faceConfidence;
    }

    public String getBackendDomain() {
        return backendDomain;
    }

    public boolean isPassiveAuthenticationEnabled() {
        return passive_authentication_enabled;
    }

    public String getSelectedModel() {
        return selectedModel;
    }

    public ArrayList<String> getCertificates() {
        return certificates;
    }

    /**
     * Reads the context of whatever session is current, creating a session if needed, so the
     * result is null until init has run on that session.
     */
    public static Context getCtx() {
        return getInstance().context;
    }

    public boolean isMediaServer() {
        return mediaServer;
    }

    // Serialises the payload; the result is not used
    public static void stringifyRequest(JSONObject jsonObject) {
        jsonObject.toString();
    }

    // Serialises the payload; the result is not used
    public static void stringifyResponse(JSONObject jsonObject) {
        jsonObject.toString();
    }

    public String getChipId() {
        return chipId;
    }

    /**
     * Stores the value locally, then PATCHes {"chip_id": value}; the local value stays whatever
     * the server replies, errors are dropped, and a success reply only goes to stringifyResponse.
     */
    public void setChipId(String chipId) {
        // backendDomain is joined without a separator, so it must end in a slash: "api/" with id
        // "42" gives "api/vsessions/42/", and an unset domain or id is inserted as the text null.
        String url = this.getBackendDomain() + "vsessions/" + this.id + "/";
        this.chipId = chipId;
        Map<String, String> params = new HashMap<>();
        params.put("chip_id", chipId);

        ChipIdUpdateRequest rq = new ChipIdUpdateRequest(url, new JSONObject(params),
                VSession::stringifyResponse,
                error -> {
                });
        // The queue is looked up with this.context, so init must have run on this session before
        // the call.
        com.torletor.idverify.networkutils.RequestQueueManager.getInstance(context).getRequestQueue().add(rq);
    }

    public String getFaceId() {
        return faceId;
    }

    /**
     * Same flow as setChipId with the field face_id: local value first, then a PATCH whose errors
     * are ignored.
     */
    public void setFaceId(String faceId) {
        String url = this.getBackendDomain() + "vsessions/" + this.id + "/";
        Map<String, String> params = new HashMap<>();
        params.put("face_id", faceId);
        this.faceId = faceId;
        FaceIdUpdateRequest rq = new FaceIdUpdateRequest(url, new JSONObject(params),
                VSession::stringifyResponse,
                error -> {
                });
        com.torletor.idverify.networkutils.RequestQueueManager.getInstance(context).getRequestQueue().add(rq);
    }

    public String getDocId() {
        return docId;
    }

    /**
     * Same PATCH flow with the field doc_id, except that the error callback can move the session
     * on.
     */
    public void setDocId(String doc_id) {
        String url = this.getBackendDomain() + "vsessions/" + this.id + "/";
        Map<String, String> params = new HashMap<>();
        params.put("doc_id", doc_id);
        this.docId = doc_id;
        DocIdUpdateRequest rq = new DocIdUpdateRequest(url, new JSONObject(params),
                response -> {
                },
                error -> {
                    if (error != null) {
                        NetworkResponse response = error.networkResponse;
                        if (response != null) {
                            int statuscode = response.statusCode;
                            // Only a 401 reply while nextState is FINISH moves the session: with
                            // nextState FINISH and status 401, setState(FINISH) runs, while a 500
                            // or an error without a response changes nothing.
                            if (statuscode == 401 && nextState == IDVerifyState.FINISH) {
                                setState(nextState);
                            }
                        }
                    }
                });
        com.torletor.idverify.networkutils.RequestQueueManager.getInstance(context).getRequestQueue().add(rq);
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSmilingCalibration(double smilingCalibration) {
        this.smilingCalibration = smilingCalibration;
    }

    public void setEyeCloseCalibration(double eyeCloseCalibration) {
        this.eyeCloseCalibration = eyeCloseCalibration;
    }

    public void setFaceAngleCalibration(int faceAngleCalibration) {
        this.faceAngleCalibration = faceAngleCalibration;
    }

    public void setLivenessCalibration(int livenessCalibration) {
        this.livenessCalibration = livenessCalibration;
    }

    public void setSignallingDomain(String signallingDomain) {
        this.signallingDomain = signallingDomain;
    }

    public void setTurnDomain(String turnDomain) {
        this.turnDomain = turnDomain;
    }

    public void setStunDomain(String stunDomain) {
        this.stunDomain = stunDomain;
    }

    public void setFaceConfidence(String confidence) {
        this.faceConfidence = confidence;
    }

    public void setBackendDomain(String backendDomain) {
        this.backendDomain = backendDomain;
    }

    public void setFakeLevel(Double fakeLevel) {
        this.fakeLevel = fakeLevel;
    }

    public void setSoundOffDuration(Integer soundOffDuration) {
        this.soundOffDuration = soundOffDuration;
    }

    public void setFaceDetectTimeout(int faceDetectTimeout) {
        this.faceDetectTimeout = faceDetectTimeout;
    }

    public void setFaceEyeSmileAngleTimeout(int faceEyeSmileAngleTimeout) {
        this.faceEyeSmileAngleTimeout = faceEyeSmileAngleTimeout;
    }

    public void setRefPoint(Point refPoint) {
        this.refPoint = refPoint;
    }

    public void setRefRect(RectF refRect) {
        this.refRect = refRect;
    }

    public void setEyeCloseMaxTime(int eyeCloseMaxTime) {
        this.eyeCloseMaxTime = eyeCloseMaxTime;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getAngles.
     */
    public void setAngles(ArrayList<Float> angles) {
        this.angles = angles;
    }

    public String getHeight() {
        return height;
    }

    /**
     * A null argument throws NullPointerException at toString.
     */
    public void setHeight(Integer height) {
        this.height = height.toString();
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width.toString();
    }

    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    /**
     * The first context given is kept and later calls are ignored until destroy replaces the
     * session; storing the application context keeps the session from holding on to an Activity.
     */
    public void init(Context ctx) {
        if (this.context == null) {
            this.context = ctx.getApplicationContext();
        }
    }

    public void setMediaServer(boolean mediaServer) {
        this.mediaServer = mediaServer;
    }

    /**
     * Only clears the static reference: this object and its fields stay as they are for anyone
     * still holding it, and the next getInstance returns a fresh session with defaults.
     */
    public void destroy() {
        instance = null;
    }

    public VerificationType getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(VerificationType verificationType) {
        this.verificationType = verificationType;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public void setIceRelay(boolean iceRelay) {
        this.iceRelay = iceRelay;
    }

    public boolean isIceHost() {
        return iceHost;
    }

    public void setIceHost(boolean iceHost) {
        this.iceHost = iceHost;
    }

    public int getCallWaitTimeout() {
        return callWaitTimeout;
    }

    /**
     * Scales by 1000; arguments above 2147483 overflow int, so the stored value wraps.
     */
    public void setCallWaitTimeout(int callWaitTimeout) {
        this.callWaitTimeout = callWaitTimeout * 1000;
    }

    public IDVerifyState getState() {
        return state;
    }

    /**
     * Observers are told before the fields change, so a listener that calls getState still sees
     * the old state and getFailureCode the old code.
     */
    public void setState(IDVerifyState state) {
        // PropertyChangeSupport drops events whose old and new values are equal and non-null, so a
        // repeated state is reported as a change from null: setting VIDEO_CALL_READY twice reaches
        // listeners the second time as null to VIDEO_CALL_READY.
        if (state == this.state) {
            this.state = null;
        }
        propertyChangeSupport.firePropertyChange("stateListener", this.state, state);
        // Any ordinary state change clears the last failure code.
        this.failureCode = null;
        this.state = state;
    }

    public void addStateObserver(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener("stateListener", listener);
    }

    public IDVerifyState getNextState() {
        return nextState;
    }

    public void setNextState(IDVerifyState nextState) {
        this.nextState = nextState;
    }

    public void setIceCheckingTimeout(int iceCheckingTimeout) {
        // Same scaling by 1000, and the same int limit, as setCallWaitTimeout.
        this.iceCheckingTimeout = iceCheckingTimeout * 1000;
    }

    public int getIceCheckingTimeout() {
        return iceCheckingTimeout;
    }

    public void setFaceOverlayAngleCount(Integer faceOverlayAngleCount) {
        this.faceOverlayAngleCount = faceOverlayAngleCount;
    }

    public Integer getFaceOverlayAngleCount() {
        return faceOverlayAngleCount;
    }

    public boolean isIceRelay() {
        return iceRelay;
    }

    public String getStateData() {
        return stateData;
    }

    public void setStateData(String stateData) {
        this.stateData = stateData;
    }

    public boolean isFaceVerified() {
        return faceVerified;
    }

    public void setFaceVerified(boolean verified) {
        this.faceVerified = verified;
    }

    public IDVerifyFailureCode getFailureCode() {
        return failureCode;
    }

    /**
     * Uses the same null step so a repeated code still notifies failure observers; the state is
     * then forced to FAILURE directly, with no stateListener event, so state observers are not
     * told.
     */
    public void setErrorState(IDVerifyFailureCode failureCode) {
        if (failureCode == this.failureCode) {
            this.failureCode = null;
        }
        propertyChangeSupport.firePropertyChange("failureListener", this.failureCode, failureCode);
        this.state = IDVerifyState.FAILURE;
        this.failureCode = failureCode;
    }

    public void addFailureObserver(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener("failureListener", listener);
    }

    public String getFailureMsg() {
        return failureMsg;
    }

    public void setFailureMsg(String failureMsg) {
        this.failureMsg = failureMsg;
    }

    public boolean isAgentFullScreen() {
        return agentFullScreen;
    }

    public void setAgentFullScreen(boolean isFull) {
        this.agentFullScreen = isFull;
    }

    public boolean isAgentFullSecreenSelected() {
        return agentFullSecreenSelected;
    }

    public void setAgentFullSecreenSelected(boolean agentFullSecreenSelected) {
        this.agentFullSecreenSelected = agentFullSecreenSelected;
    }

    public int getOcrMode() {
        return ocrMode;
    }

    public void setOcrMode(int ocrMode) {
        this.ocrMode = ocrMode;
    }

    public int getOcrCheckSize() {
        return ocrCheckSize;
    }

    public void setOcrCheckSize(int ocrCheckSize) {
        this.ocrCheckSize = ocrCheckSize;
    }

    public Boolean isCallStarted() {
        return callStarted;
    }

    public void setCallStarted(Boolean callStarted) {
        this.callStarted = callStarted;
    }

    public boolean isHashCheck() {
        return hashCheck;
    }

    public void setHashCheck(boolean hashCheck) {
        this.hashCheck = hashCheck;
    }

    public String getCredentialName() {
        return credentialName;
    }

    public void setCredentialName(String credentialName) {
        this.credentialName = credentialName;
    }

    public String getCredentialPassword() {
        return credentialPassword;
    }

    public void setCredentialPassword(String credentialPassword) {
        this.credentialPassword = credentialPassword;
    }

    public Boolean isSSLPinningSet() {
        return ssl_pinning;
    }

    public void setSSLPinning(Boolean ssl_pinning) {
        this.ssl_pinning = ssl_pinning;
    }

    public String getSSLCertificateBase64() {
        return ssl_certificate_base64;
    }

    public void setSSLCertificateBase64(String ssl_certificate_base64) {
        this.ssl_certificate_base64 = ssl_certificate_base64;
    }

    public String getTurnUsername() {
        return turnUsername;
    }

    public void setTurnUsername(String turnUsername) {
        this.turnUsername = turnUsername;
    }

    public String getTurnPassword() {
        return turnPassword;
    }

    public void setTurnPassword(String turnPassword) {
        this.turnPassword = turnPassword;
    }

    /**
     * Accepts null, but create unboxes this value once the reply arrives, where null would throw
     * NullPointerException.
     */
    public void setVideoCall(Boolean isVideoCall) {
        this.videoCall = isVideoCall;
    }

    public Boolean isVideoCall() {
        return videoCall;
    }

    public void setPassiveAuthenticationEnabled(boolean enabled) {
        this.passive_authentication_enabled = enabled;
    }

    public void setSelectedModel(String selectedModel) {
        this.selectedModel = selectedModel;
    }

    public void addCertificate(String certificate) {
        this.certificates.add(certificate);
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setIdNation(String idNation) {
        this.idNation = idNation;
    }

    public String getIdType() {
        return idType;
    }

    public String getIdNation() {
        return idNation;
    }

    /**
     * Below API level S the value is refused, an error is logged and false is returned, leaving
     * the previous width (720 by default); from S on, the value is stored as given and true is
     * returned.
     */
    public Boolean setScreenRecordWidth(int width) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            Log.e(TAG, "Screen recording width is not supported on this device");
            return false;
        } else {
            this.screenRecordWidth = width;
            return true;
        }
    }

    public int getScreenRecordWidth() {
        return screenRecordWidth;
    }

    public int getScreenRecordHeight() {
        return screenRecordHeight;
    }

    /**
     * Same version gate as setScreenRecordWidth, with a default height of 1280.
     */
    public Boolean setScreenRecordHeight(int height) {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
            Log.e(TAG, "Screen recording height is not supported on this device");
            return false;
        } else {
            this.screenRecordHeight = height;
            return true;
        }
    }

    public String getSpeechData() {
        return speechData;
    }

    public void setSpeechData(String speechData) {
        this.speechData = speechData;
    }

    public boolean getReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setCameraCloseNFC(boolean cameraCloseNfc) {
        this.cameraCloseNfc = cameraCloseNfc;
    }

    public boolean isCameraCloseNFC() {
        return cameraCloseNfc;
    }

    public boolean isReconnectState() {
        return reconnectState;
    }

    public void setReconnectState(boolean reconnectState) {
        this.reconnectState = reconnectState;
    }

    public boolean isScreenRecordAudioEnabled() {
        return screenRecordAudioEnabled;
    }

    public void setScreenRecordAudioEnabled(boolean screenRecordAudioEnabled) {
        this.screenRecordAudioEnabled = screenRecordAudioEnabled;
    }

    public String getScreenRecordFilePath() {
        return screenRecordFilePath;
    }

    public void setScreenRecordFilePath(String screenRecordFilePath) {
        this.screenRecordFilePath = screenRecordFilePath;
    }

    public int getVideoBitRate() {
        return videoBitRate;
    }

    public void setVideoBitRate(int videoBitRate) {
        this.videoBitRate = videoBitRate;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isLuminosityAnalysis() {
        return luminosityAnalysis;
    }

    public void setLuminosityAnalysis(boolean luminosityAnalysis) {
        this.luminosityAnalysis = luminosityAnalysis;
    }

    public int getLuminosityValue() {
        return luminosityValue;
    }

    public void setLuminosityValue(int luminosityValue) {
        this.luminosityValue = luminosityValue;
    }

    public void create() {
        Map<String, String> params = new HashMap<>();
        // POSTs an empty JSON object to "vsessions/". The reply's "id" becomes this session's id
        // and the session moves to the ready state of its call type; any error moves it to the
        // failure state.
        String url = this.getBackendDomain() + "vsessions/";

        // Both callbacks act on this object, even if destroy has since replaced the shared
        // session.
        SessionCreateRequest rq = new SessionCreateRequest(url, new JSONObject(params),
                response -> {
                    try {
                        // A reply without a string "id" throws JSONException before setState, so
                        // only the stack trace is printed: the id stays as it was and no state
                        // event fires.
                        setId(response.getString("id"));
                        // With videoCall true the state becomes VIDEO_CALL_READY; otherwise it
                        // becomes SELF_SERVICE_READY.
                        setState(isVideoCall() ? IDVerifyState.VIDEO_CALL_READY : IDVerifyState.SELF_SERVICE_READY);
                    } catch (org.json.JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    Log.e(TAG, "Session creation failed", error);
                    IDVerifyFailureCode code = IDVerifyFailureCode.NetworkError;
                    try {
                        // The lookup uses the error's exact simple class name, so an error class
                        // named X gives the constant X only when the enum declares one spelled the
                        // same way.
                        code = IDVerifyFailureCode.valueOf(error.getClass().getSimpleName());
                    } catch (IllegalArgumentException e) {
                        // a VolleyError subclass without a code of its own stays a NetworkError
                    }
                    setErrorState(code);
                });
        // Unlike the id setters, the queue is fetched with getCtx, the context of the current
        // shared session.
        com.torletor.idverify.networkutils.RequestQueueManager.getInstance(getCtx()).getRequestQueue().add(rq);
    }

    public boolean isModelsLoaded() {
        return isModelsLoaded;
    }

    public void setModelsLoaded(boolean modelsLoaded) {
        this.isModelsLoaded = modelsLoaded;
    }

}
