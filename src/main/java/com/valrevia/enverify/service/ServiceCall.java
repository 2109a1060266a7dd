/*
 * Builds signed request bodies for a remote verification backend, sends them, and reports each
 * outcome to one shared result dispatcher, mostly through asynchronous callbacks. The usual start
 * is setAuth2ClientInfo to build the token request, then initAuth2Token. On a token success the
 * bearer token is stored and postCallSession is sent, and that call's success callback sets the
 * static sessionCreated flag, replays every request parked in waitingRequests, and then fetches
 * settings. The room ID, identity document, chip, face, call log, integration and call end result
 * methods check sessionCreated first and park their arguments in waitingRequests while it is
 * false. Each request sent here wraps a message model in an envelope whose signature
 * RequestHelpers computes over that message alone, and the static token, session flag, NFC flag,
 * queue and singleton are shared by every instance until resetServiceCall clears them.
 */
package com.valrevia.enverify.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.valrevia.enverify.BuildConfig;
import com.valrevia.enverify.EnVerifyApi;
import com.valrevia.enverify.IDVerifyCallbackImpl;
import com.valrevia.enverify.helpers.DeviceUtils;
import com.valrevia.enverify.helpers.RequestHelpers;
import com.valrevia.enverify.models.CustomerChip;
import com.valrevia.enverify.models.CustomerFace;
import com.valrevia.enverify.models.CustomerIdentityDoc;
import com.valrevia.enverify.models.User;

import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthClientInfo;
import io.swagger.client.model.AuthDeviceAppInfo;
import io.swagger.client.model.AuthDeviceInfo;
import io.swagger.client.model.AuthTokenRequest;
import io.swagger.client.model.AuthTokenResponse;
import io.swagger.client.model.AuthTokenValidationTypeEnum;
import io.swagger.client.model.BaseRequest;
import io.swagger.client.model.BaseResponse;
import io.swagger.client.model.CoreStatusResponse;
import io.swagger.client.model.DevicesDeviceTypeEnum;
import io.swagger.client.model.SignedMessageAuthTokenRequest;
import io.swagger.client.model.SignedMessageBaseRequest;
import io.swagger.client.model.SignedMessageVerifyAppointmentCancelRequest;
import io.swagger.client.model.SignedMessageVerifyAppointmentListMobileRequest;
import io.swagger.client.model.SignedMessageVerifyAppointmentSaveMobileRequest;
import io.swagger.client.model.SignedMessageVerifyAvailableAppointmentListRequest;
import io.swagger.client.model.SignedMessageVerifyCallBusinessAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallBusinessCheckRequest;
import io.swagger.client.model.SignedMessageVerifyCallBusinessStaffAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallBusinessStaffCheckRequest;
import io.swagger.client.model.SignedMessageVerifyCallIntegrationAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallLogAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallParameterGetRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionCloseRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionHandicappedRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionInfoAddRequest;
import io.swagger.client.model.SignedMessageVerifyCallSessionRoomRequest;
import io.swagger.client.model.SignedMessageVerifyCallTypeNameListRequest;
import io.swagger.client.model.SignedMessageVerifyDocumentCategoryGetRequest;
import io.swagger.client.model.SignedMessageVerifyDocumentSignGetMobileRequest;
import io.swagger.client.model.SignedMessageVerifyDocumentSignSetMobileRequest;
import io.swagger.client.model.SignedMessageVerifyMobileCallBusinessRemoveRequest;
import io.swagger.client.model.SignedMessageVerifyMobileCallBusinessUpdateRequest;
import io.swagger.client.model.SignedMessageVerifyMobileDocumentBarcodeVerifyRequest;
import io.swagger.client.model.VerifyAppointmentAddResponse;
import io.swagger.client.model.VerifyAppointmentCancelRequest;
import io.swagger.client.model.VerifyAppointmentCancelResponse;
import io.swagger.client.model.VerifyAppointmentListMobileRequest;
import io.swagger.client.model.VerifyAppointmentListMobileResponse;
import io.swagger.client.model.VerifyAppointmentSaveMobileModel;
import io.swagger.client.model.VerifyAppointmentSaveMobileRequest;
import io.swagger.client.model.VerifyAvailableAppointmentListRequest;
import io.swagger.client.model.VerifyAvailableAppointmentListResponse;
import io.swagger.client.model.VerifyCallAddressRegistrationModel;
import io.swagger.client.model.VerifyCallBusinessAddRequest;
import io.swagger.client.model.VerifyCallBusinessAddResponse;
import io.swagger.client.model.VerifyCallBusinessCheckRequest;
import io.swagger.client.model.VerifyCallBusinessCheckResponse;
import io.swagger.client.model.VerifyCallBusinessStaffAddRequest;
import io.swagger.client.model.VerifyCallBusinessStaffAddResponse;
import io.swagger.client.model.VerifyCallBusinessStaffCheckRequest;
import io.swagger.client.model.VerifyCallBusinessStaffCheckResponse;
import io.swagger.client.model.VerifyCallFaceAddRequest;
import io.swagger.client.model.VerifyCallFaceAddResponse;
import io.swagger.client.model.VerifyCallFaceModel;
import io.swagger.client.model.VerifyCallGenericIdDocAddRequest;
import io.swagger.client.model.VerifyCallGenericIdDocAddResponse;
import io.swagger.client.model.VerifyCallGenericIdDocModel;
import io.swagger.client.model.VerifyCallIDChipAddRequest;
import io.swagger.client.model.VerifyCallIDChipAddResponse;
import io.swagger.client.model.VerifyCallIDChipModel;
import io.swagger.client.model.VerifyCallIDDocAddRequest;
import io.swagger.client.model.VerifyCallIDDocAddResponse;
import io.swagger.client.model.VerifyCallIDDocModel;
import io.swagger.client.model.VerifyCallIDRegistrationModel;
import io.swagger.client.model.VerifyCallIntegrationAddRequest;
import io.swagger.client.model.VerifyCallIntegrationAddResponse;
import io.swagger.client.model.VerifyCallLogAddRequest;
import io.swagger.client.model.VerifyCallParameterGetRequest;
import io.swagger.client.model.VerifyCallResultModel;
import io.swagger.client.model.VerifyCallResultResponse;
import io.swagger.client.model.VerifyCallSessionAddRequest;
import io.swagger.client.model.VerifyCallSessionAddResponse;
import io.swagger.client.model.VerifyCallSessionCloseRequest;
import io.swagger.client.model.VerifyCallSessionCloseResponse;
import io.swagger.client.model.VerifyCallSessionHandicappedRequest;
import io.swagger.client.model.VerifyCallSessionHandicappedResponse;
import io.swagger.client.model.VerifyCallSessionInfoAddRequest;
import io.swagger.client.model.VerifyCallSessionRoomRequest;
import io.swagger.client.model.VerifyCallSessionRoomResponse;
import io.swagger.client.model.VerifyCallTypeNameListRequest;
import io.swagger.client.model.VerifyCallTypeNameListResponse;
import io.swagger.client.model.VerifyCallVideoMobileAddRequest;
import io.swagger.client.model.VerifyDocumentCategoryGetRequest;
import io.swagger.client.model.VerifyDocumentSignGetMobileRequest;
import io.swagger.client.model.VerifyDocumentSignGetMobileResponse;
import io.swagger.client.model.VerifyDocumentSignSetMobileRequest;
import io.swagger.client.model.VerifyDocumentSignSetMobileResponse;
import io.swagger.client.model.VerifyInfoDocumentAddRequest;
import io.swagger.client.model.VerifyInfoDocumentArray;
import io.swagger.client.model.VerifyInfoDocumentCategoryResponse;
import io.swagger.client.model.VerifyInfoDocumentKYBCategoryListResponse;
import io.swagger.client.model.VerifyMobileCallBusinessDocumentAddRequest;
import io.swagger.client.model.VerifyMobileCallBusinessDocumentArray;
import io.swagger.client.model.VerifyMobileCallBusinessRemoveRequest;
import io.swagger.client.model.VerifyMobileCallBusinessStaffRemoveResponse;
import io.swagger.client.model.VerifyMobileCallBusinessUpdateRequest;
import io.swagger.client.model.VerifyMobileCallBusinessUpdateResponse;
import io.swagger.client.model.VerifyMobileDocumentBarcodeReadRequest;
import io.swagger.client.model.VerifyMobileDocumentBarcodeReadResponse;
import io.swagger.client.model.VerifyMobileDocumentBarcodeVerifyRequest;
import io.swagger.client.model.VerifyMobileParameterGetResponse;
import io.swagger.client.model.VerifyMobileSignedMessageCallBusinessDocumentAddRequest;
import io.swagger.client.model.VerifyMobileSignedMessageDocumentBarcodeReadRequest;
import io.swagger.client.model.VerifySessionInfoResponse;
import io.swagger.client.model.VerifySignedMessageCallFaceAddRequest;
import io.swagger.client.model.VerifySignedMessageCallGenericIdDocAddRequest;
import io.swagger.client.model.VerifySignedMessageCallIDChipAddRequest;
import io.swagger.client.model.VerifySignedMessageCallIDDocAddRequest;
import io.swagger.client.model.VerifySignedMessageCallVideoMobileAddRequest;
import io.swagger.client.model.VerifySignedMessageInfoDocumentAddRequest;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.threeten.bp.OffsetDateTime;

import unnamed.NonIcaoDocuments;
import unnamed.SessionInfoModel;
import unnamed.SaveCallbackTask;
import unnamed.HashUtils;
import unnamed.DocumentFeatureResult;
import unnamed.ServiceQueue;

/**
 * Holds the per-session request state and the request builders. Code that replays or chains calls
 * goes through getInstance(), so follow-up requests run on the current singleton and not
 * necessarily on the object whose callback fired. The static fields are shared no matter which
 * instance is used.
 */
public class ServiceCall {

    /**
     * Parking list for requests made before a session exists. Each entry is a single-key map from
     * a ServiceType to that method's arguments in parameter order; for example, a parked call log
     * holds [code, message]. postCallSession's success callback replays the entries in insertion
     * order and then clears the list. The field is static, so replacing the instance does not
     * empty it; only resetServiceCall or clearWaitingRequests does. The list is an unsynchronized
     * ArrayList, so it relies on callers and callbacks not touching it at the same time.
     */
    public static final ArrayList<HashMap<ServiceType, ArrayList<Object>>> waitingRequests;
    /**
     * Set from a successful auth/token response and also pushed into ServiceApis, which is what
     * later requests read. resetServiceCall sets only this field back to null.
     */
    public static String bearerToken;
    /**
     * Boxed flag sent as the NFC field of session add and used to choose which NFC log code is
     * sent after the session opens. getDeviceHasNFC unboxes it, so storing null through
     * setDeviceHasNFC makes that getter throw NullPointerException.
     */
    public static Boolean deviceHasNFC;
    /**
     * Gate for the queued request methods. While it is false they park their arguments, and once
     * it is true they send at once. postCallSession's success callback sets it to true, and
     * resetServiceCall sets it back to false.
     */
    public static Boolean sessionCreated;
    /**
     * Lazily created singleton. resetServiceCall replaces it, and code that still holds the old
     * object keeps its own instance fields.
     */
    public static ServiceCall instance;
    /**
     * Every instance shares the single ServiceResultDispatcher. Its instance is created on the
     * first construction and reused afterwards, so a reset keeps the same dispatcher and whatever
     * it has queued.
     */
    public final ServiceResultDispatcher resultListener;
    // default: mobile
    public String username = "mobile";
    /**
     * Starts at 0 for each new instance and goes up by one on every checkServiceStatus call.
     * checkServiceStatus compares it with the certificate list size to decide when a failure is
     * final.
     */
    public int statusCheckCount;
    /**
     * Sent as the reference of the next session add. The session add success callback sets it back
     * to null, so a later session add goes without it unless setReferenceID is called again.
     */
    public String referenceId = null;
    /**
     * Sent as the canAutoClose field of session add. The constructor starts it at false.
     */
    public boolean canAutoClose;
    /**
     * Holds the settings-fetched flag inside a ServiceQueue. getSettings writes false on every
     * failure path, and the getter and setter below only read and write the wrapped value.
     */
    public ServiceQueue<Boolean> isSettingsGet;
    /**
     * Set only by stopServiceCall and read only by isServiceCallStopped. Nothing in the request
     * methods checks it before sending.
     */
    public Boolean serviceStopped;

    /**
     * Captured in setAuth2ClientInfo. postCallSession logs it, and the session add success
     * callback passes it to EnVerifyApi.setSessionInfo. It stays 0 if setAuth2ClientInfo never ran
     * or failed before the battery read.
     */
    public float batteryLevel;

    public AuthClientInfo authClientInfo = null;
    //AuthTokenRequest request model
    public AuthTokenRequest authTokenRequest = null;

    /**
     * Binds this instance to the shared dispatcher and resets the per-instance flags. The static
     * fields are left untouched here.
     */
    public ServiceCall() {
        if (ServiceResultDispatcher.instance == null) {
            ServiceResultDispatcher.instance = new ServiceResultDispatcher();
        }
        // The dispatcher is created here only if no earlier construction made it.
        resultListener = ServiceResultDispatcher.instance;
        canAutoClose = false;
        // A fresh ServiceQueue per instance, so a reset starts with a new settings flag holder.
        isSettingsGet = new ServiceQueue<>();
        serviceStopped = false;
    }

    static {
        // Static initialisation runs once per class load: an empty queue, no session, and no NFC
        // until told otherwise.
        waitingRequests = new ArrayList<>();
        sessionCreated = false;
        deviceHasNFC = false;
    }

    /**
     * Lazy creation without synchronization. Two threads calling this at once for the first time
     * could each build an instance, and the last assignment wins.
     */
    public static ServiceCall getInstance() {
        if (instance == null) {
            instance = new ServiceCall();
        }
        return instance;
    }

    /**
     * Closes the gate first, drops every parked request, forgets the token, and then swaps in a
     * new instance with default fields. The shared dispatcher and the token held inside
     * ServiceApis are not touched here.
     */
    public static void resetServiceCall() {
        setIsSessionCreated(false);
        clearWaitingRequests();
        bearerToken = null;
        instance = new ServiceCall();
    }

    public static void clearWaitingRequests() {
        // Clears the static list in place, which affects every instance.
        waitingRequests.clear();
    }

    // region Session

    public static boolean getDeviceHasNFC() {
        // Unboxes the static Boolean, so a stored null throws here.
        return deviceHasNFC;
    }

    public static void setDeviceHasNFC(Boolean deviceHasNFC) {
        ServiceCall.deviceHasNFC = deviceHasNFC;
    }

    public void setCanAutoClose(boolean canAutoClose) {
        this.canAutoClose = canAutoClose;
    }

    public static void setIsSessionCreated(Boolean state) {
        // Changing this by hand changes whether the queued post methods send or park.
        sessionCreated = state;
    }

    public static Boolean getIsSessionCreated() {
        return sessionCreated;
    }

    public void setReferenceID(String referenceID) {
        // Read by initAuth2Token's success path and passed to postCallSession as the reference.
        this.referenceId = referenceID;
    }

    public void setUsernameForToken(String username) {
        // Takes effect on the next initAuth2Token, which copies the field into the token request
        // before signing.
        this.username = username;
    }

    /**
     * Builds the auth/token request model from the package, display and device information
     */
    public void setAuth2ClientInfo(Context context) {
        // The context must be an Activity because of the cast on the next line. Any exception,
        // such as a failed cast or a missing package, is caught by the catch-all below and
        // printed. In that case authTokenRequest keeps its old value, which is null on the first
        // call, and batteryLevel is only updated if the cast got past that point.
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Fills the metrics in from the default display. Both resolution strings below are
            // built from it as height first, for example "2340x1080" for a 1080-wide portrait
            // screen.
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            batteryLevel = DeviceUtils.getDeviceBatteryLevel(context);
            // A new random ID for every call, shared by the app block and the device block of the
            // same request so the two refer to one registration.
            String registrationId = UUID.randomUUID().toString();
            // The domain and password are empty and userName starts as "mobile". initAuth2Token
            // overwrites userName with the username field before signing. The validation type is
            // NONE, and the locale fields use only the language code of the default locale, such
            // as "en".
            authTokenRequest = new AuthTokenRequest()
                    .domain("")
                    .userName("mobile")
                    .password("")
                    .authType(null)
                    .domainType(null)
                    .validationType(AuthTokenValidationTypeEnum.NONE)
                    .app(new AuthDeviceAppInfo()
                            .app("mobile")
                            .version(BuildConfig.SDK_VERSION)
                            .locale(Locale.getDefault().getLanguage())
                            .registrationId(registrationId))
                    .device(new AuthDeviceInfo()
                            .type(DevicesDeviceTypeEnum.MOBILEPHONE)
                            .brand(Build.BRAND)
                            .model(Build.MODEL)
                            .modelVersion(Build.DEVICE)
                            .OS("Android")
                            .osVersion(DeviceUtils.osVersion())
                            .resolution(metrics.heightPixels + "x" + metrics.widthPixels)
                            .locale(Locale.getDefault().getLanguage())
                            .info(null)
                            .registrationId(registrationId))
                    .client(new AuthClientInfo()
                            .version(packageInfo.versionName)
                            .device(DeviceUtils.getDeviceName())
                            .platform("Android " + DeviceUtils.osVersion())
                            .resolution(metrics.heightPixels + "x" + metrics.widthPixels)
                            .language(Locale.getDefault().getLanguage())
                            .dateTime(Calendar.getInstance().getTime().toString())
                            .tokens(null));
            authTokenRequest.toString();
        } catch (Exception e) {
            // The catch-all reports nothing to resultListener, so a failure here only shows up
            // later as a NullPointerException in the token methods.
            e.printStackTrace();
        }
    }

    /**
     * Function init POST auth/token
     */
    public void initAuth2Token() {
        //update username
        this.authTokenRequest.userName(username);
        // The request object is changed in place, and this must happen before the signature is
        // computed a few lines down; otherwise the signed userName would differ from the one sent.
        this.authTokenRequest.userName(this.username);

        SignedMessageAuthTokenRequest postAuthTokenRequest = new SignedMessageAuthTokenRequest();
        // The message must be set and complete before signing, because the signature is computed
        // from authTokenRequest itself.
        postAuthTokenRequest.setMessage(authTokenRequest);
        postAuthTokenRequest.signature(RequestHelpers.getInstance().getMessageSignatureModel(this.authTokenRequest));
        postAuthTokenRequest.toString();

        // The success path chains into session creation, so a token success normally leads to
        // postCallSession without the caller doing anything else.
        ApiCallback callback = new ApiCallback<AuthTokenResponse>() {

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(e);
                // A transport failure is reported under both authToken and callSession, so a
                // listener waiting for the session also learns that it will not start.
                resultListener.enqueueService(ServiceType.authToken, "onFailure() exceptionMsg: " + e.getMessage() + "\tstatusCode: " + statusCode);
                resultListener.enqueueService(ServiceType.callSession, "onFailure() exceptionMsg: " + e.getMessage() + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onSuccess(AuthTokenResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                StringBuilder logMessage = new StringBuilder("onSuccess()\t");
                // A null result, a null success flag, or a false flag all count as failure and
                // take the else branch below.
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    // A successful response without a token is reported only under callSession,
                    // and no session add is attempted.
                    if (result.getToken() == null) {
                        logMessage.append("Result is successful but token is null. Token:  ").append(result.getToken());
                        resultListener.enqueueService(ServiceType.callSession, logMessage.toString());
                        return;
                    }
                    //if token exist from result:
                    if (result.getToken() != null) {
                        //set bearer token
                        ServiceCall.bearerToken = result.getToken();
                        // Stored statically and also in ServiceApis, which attaches it to later
                        // requests. Without the second step the session add below would go out
                        // without the new token.
                        ServiceApis.getInstance().setBearerToken(ServiceCall.bearerToken);
                        // While sessionCreated is still false this log is parked in
                        // waitingRequests and sent after session add succeeds, not now.
                        postCallLog("A_SDK_VERSION:",BuildConfig.SDK_VERSION+"");
                        // Starts the session with the current User, no room ID, the stored
                        // reference and the continue flag from EnVerifyApi. It runs on the
                        // singleton, not necessarily on this object.
                        ServiceCall.getInstance().postCallSession(
                                User.getInstance(),
                                null,
                                referenceId,
                                EnVerifyApi.getInstance().getIsContinue());
                    } else {
                        logMessage.append("Beklenmedik bir hata oluştu.");
                        resultListener.enqueueService(ServiceType.callSession, logMessage.toString());
                    }
                } else {
                    // Separates a missing response from a response whose success flag is false or
                    // null, so the failure text says which one happened.
                    if (result == null) {
                        logMessage.append("result = null");
                    } else {
                        logMessage.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());
                    }
                    // As with transport failures, an unsuccessful token response is reported under
                    // both authToken and callSession.
                    resultListener.enqueueService(ServiceType.authToken, logMessage.toString());
                    resultListener.enqueueService(ServiceType.callSession, logMessage.toString());
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long l, long l1, boolean b) {

            }
        };
        try {

            postAuthTokenRequest.toString();
            // An ApiException thrown while the call is being set up is only printed. No callback
            // runs in that case, so resultListener hears nothing about this attempt.
            ServiceApis.getInstance().getAuth2Api().apiAuth2TokenPostAsync(postAuthTokenRequest, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs and sends a token request for the given name without storing that name in the username
     * field. Its AuthTokenCallback only prints failures and does nothing with a success, so no
     * token is stored and no session is started. authTokenRequest must already exist.
     */
    public void initAuth2TokenWithUserName(String username) {
        SignedMessageAuthTokenRequest postAuthTokenRequest = new SignedMessageAuthTokenRequest();
        // The name is written into the shared authTokenRequest, so a later initAuth2Token still
        // overwrites it with the username field.
        this.authTokenRequest.userName(username);
        this.authTokenRequest.userName(username);
        postAuthTokenRequest.setMessage(authTokenRequest);
        // The signature covers the request as changed above.
        postAuthTokenRequest.signature(RequestHelpers.getInstance().getMessageSignatureModel(this.authTokenRequest));
        AuthTokenCallback callback = new AuthTokenCallback(postAuthTokenRequest);
        postAuthTokenRequest.toString();
        postAuthTokenRequest.toString();
        try {
            ServiceApis.getInstance().getAuth2Api().apiAuth2TokenPostAsync(postAuthTokenRequest, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Session add service
     */
    public void postCallSession(User customerInfo, String roomID, String reference, boolean isContinue) {
        // Sends session add without checking sessionCreated, since this call is what opens the
        // gate. All identity, contact and category fields are read from the given User at call
        // time.
        SignedMessageVerifyCallSessionAddRequest sessionAddCall = new SignedMessageVerifyCallSessionAddRequest();
        VerifyCallSessionAddRequest sessionData = new VerifyCallSessionAddRequest();

        sessionData.setIdentityType(customerInfo.getIdentityType());
        sessionData.setHandicapped(customerInfo.isHandicapped());
        sessionData.setIdentityNo(customerInfo.getIdentityNo());
        sessionData.setSurname(customerInfo.getLastName());
        sessionData.setName(customerInfo.getFirstName());
        sessionData.setType(customerInfo.getCallType());
        sessionData.setPhone(customerInfo.getPhone());
        sessionData.setEmail(customerInfo.getEmail());
        // roomID may be null, as in the call from initAuth2Token; a room can be sent later through
        // postRoomID.
        sessionData.setRoomId(roomID);
        sessionData.setReference(reference);
        // Copies the static NFC flag so the server learns whether the device reported NFC.
        sessionData.setNfCExists(deviceHasNFC);
        sessionData.setCanAutoClose(canAutoClose);
        sessionData.setVideoId(null);
        sessionData.setData(null);
        sessionData.setContinue(isContinue);
        sessionData.setCategory(customerInfo.getCategory());
        sessionData.setTaxNumber(customerInfo.getTaxNumber());
        sessionData.setCallBusinessUId(customerInfo.getCallBusinesUId());

        sessionAddCall.setMessage(sessionData);
        // The signature covers sessionData as filled above, so any field added to the request must
        // be set before this line.
        sessionAddCall.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(sessionData));

        sessionAddCall.toString();
        // These three logs are normally parked, because the session does not exist yet. They are
        // sent during the replay after the session opens.
        postCallLog("DEVICE_NAME", DeviceUtils.getDeviceName());
        postCallLog("A_DEVICE_BATTERY_LEVEL", "Battery Level: " + batteryLevel);
        // The charging status is read from EnVerifyApi's stored context at call time.
        postCallLog("A_DEVICE_BATTERY_PLUG", " " + DeviceUtils.getBatteryChargingStatus(EnVerifyApi.getInstance().getApiContext()));

        ApiCallback sessionCallback = new ApiCallback<VerifyCallSessionAddResponse>() {

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                // A transport failure leaves sessionCreated false and waitingRequests untouched,
                // so parked requests wait for a later successful session add or a reset.
                e.printStackTrace();
                e.toString();
                resultListener.enqueueService(ServiceType.callSession, "onFailure() exceptionMsg: " + e.getMessage() + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onSuccess(VerifyCallSessionAddResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                // The gate opens on any onSuccess callback, including a null result or one with a
                // false success flag, so parked requests are replayed in those cases too.
                ServiceCall.sessionCreated = true;
                // Cleared so a later session add does not carry the same reference again.
                referenceId = null;
                // send the requests that were queued while no session existed
                for (int i = 0; i < waitingRequests.size(); i++) {
                    // The gate is already open, so each replayed call below sends at once instead
                    // of parking again; otherwise the loop would keep adding to the list it is
                    // walking. The entries run in the order they were queued, for example the logs
                    // from postCallSession before any later document posts.
                    HashMap<ServiceType, ArrayList<Object>> requestList = waitingRequests.get(i);
                    Objects.toString(requestList);
                    if (requestList.containsKey(ServiceType.roomID)) {
                        ArrayList<Object> requestData = requestList.get(ServiceType.roomID);
                        // Each branch casts the stored arguments back in the exact order the
                        // parking method added them; changing either side alone causes
                        // ClassCastException here.
                        ServiceCall.getInstance().postRoomID(((String) requestData.get(0)));
                    } else if (requestList.containsKey(ServiceType.customerIDDoc)) {
                        // postIdDocData rebuilds the whole request, including base64 images and
                        // hashes, from the stored document and bitmap map.
                        ArrayList<Object> requestData = requestList.get(ServiceType.customerIDDoc);
                        // The CustomerIdentityDoc and its bitmapMap were queued in this order.
                        ServiceCall.getInstance().postIdDocData((CustomerIdentityDoc) requestData.get(0), (DocumentFeatureResult) requestData.get(1));
                    } else if (requestList.containsKey(ServiceType.customerChip)) {
                        ArrayList<Object> requestData = requestList.get(ServiceType.customerChip);
                        // The chip model is rebuilt from the stored handler, so fields changed on
                        // that object after it was queued are sent with their new values.
                        ServiceCall.getInstance().postNfcData((CustomerChip) requestData.get(0));
                    } else if (requestList.containsKey(ServiceType.customerFace)) {
                        ArrayList<Object> requestData = requestList.get(ServiceType.customerFace);
                        ServiceCall.getInstance().postFaceData((CustomerFace) requestData.get(0));
                    } else if (requestList.containsKey(ServiceType.callLogAdd)) {
                        ArrayList<Object> requestData = requestList.get(ServiceType.callLogAdd);
                        // Parked logs are sent directly now because the gate is open.
                        ServiceCall.getInstance().postCallLog((String) requestData.get(0), (String) requestData.get(1));
                    } else if (requestList.containsKey(ServiceType.integrationAdd)) {
                        ArrayList<Object> requestData = requestList.get(ServiceType.integrationAdd);
                        // The five stored arguments are passed back, but callType, phone and email
                        // are read again from User during the rebuild.
                        ServiceCall.getInstance().postIntegrationAdd(
                                ((String) requestData.get(0)),
                                ((String) requestData.get(1)),
                                ((String) requestData.get(2)),
                                (VerifyCallIDRegistrationModel) requestData.get(3),
                                (VerifyCallAddressRegistrationModel) requestData.get(4)
                        );
                    } else if (requestList.containsKey(ServiceType.callEndResult)) {
                        ArrayList<Object> requestData = requestList.get(ServiceType.callEndResult);
                        // getCallEndResult takes no arguments, and its queued entry carries an
                        // empty list.
                        ServiceCall.getInstance().getCallEndResult();
                    }
                }
                // Runs after the loop. Since the gate stayed open during the replay, nothing new
                // was parked, so clearing drops only the entries just replayed.
                clearWaitingRequests();
                // Passes the battery level captured in setAuth2ClientInfo.
                EnVerifyApi.getInstance().setSessionInfo(batteryLevel);
                // Sent immediately, because the gate is open. Exactly one of the two NFC codes
                // goes out per session add success.
                if (ServiceCall.getDeviceHasNFC()) {
                    postCallLog("NFC_EXIST", "");
                } else {
                    postCallLog("NFC_NOT_EXIST", "");
                }

                StringBuilder logMessage = new StringBuilder("onSuccess()\t");

                // Only a confirmed success stores the session UUID, starts the room ID observer in
                // EnVerifyApi and requests the settings for the user's call type.
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    EnVerifyApi.getInstance().setSessionUUID(result.getSessionUId());
                    EnVerifyApi.getInstance().roomIdSenderStartObserver();
                    getInstance().getSettings();
                } else {
                    if (result == null) {
                        logMessage.append("result = null");
                    } else {
                        logMessage.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());
                    }
                    // An unsuccessful result is reported under callSession, but the gate opened
                    // above stays open.
                    resultListener.enqueueService(ServiceType.callSession, logMessage.toString());
                }
                Objects.toString(result);
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

            }
        };

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifySessionAddPostAsync(sessionAddCall, sessionCallback);

        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty code drops the log without parking it or reporting anything. The message may
     * be null and is passed on as is.
     */
    public void postCallLog(String code, String message) {
        if (code == null || code.isEmpty()) {
            return;
        }

        SignedMessageVerifyCallLogAddRequest callLogAdd = new SignedMessageVerifyCallLogAddRequest();
        VerifyCallLogAddRequest logData = new VerifyCallLogAddRequest();
        logData.setCode(code);
        logData.setMessage(message);
        callLogAdd.setMessage(logData);
        callLogAdd.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(logData));

        // The log callback only prints failures, so a lost log never reaches resultListener.
        ApiCallback callback = new CallLogAddCallback();

        // Before a session exists the code and message are parked as a two-item list and replayed
        // in postCallSession's success callback.
        if (!sessionCreated) {
            ArrayList<Object> requestData = new ArrayList<>();

            requestData.add(code);
            requestData.add(message);

            HashMap<ServiceType, ArrayList<Object>> serviceData = new HashMap<>();

            serviceData.put(ServiceType.callLogAdd, requestData);

            waitingRequests.add(serviceData);
        } else {
            if (!code.equals("Live")) {
                callLogAdd.toString();
            }
            try {
                // Sent asynchronously with no retry. Log order on the server follows arrival
                // order, not necessarily call order.
                ServiceApis.getInstance().getVerifyApi().apiVerifyLogAddPostAsync(callLogAdd, callback);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The data and signature are read from EnVerifyApi, so EnVerifyApi.hashReadyData must have run
     * first. getSigningMethod does this before calling here with the key from its response. Not
     * gated by sessionCreated.
     */
    public void setSigning(String key) {
        SignedMessageVerifyDocumentSignSetMobileRequest signingRequest = new SignedMessageVerifyDocumentSignSetMobileRequest();
        VerifyDocumentSignSetMobileRequest data = new VerifyDocumentSignSetMobileRequest();

        // Both values are taken at build time, so changes in EnVerifyApi after this line are not
        // sent.
        data.data(EnVerifyApi.getInstance().getDataToHash());
        data.setSignature(EnVerifyApi.getInstance().getCreatedSignature());
        data.setKey(key);

        signingRequest.setMessage(data);
        signingRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        ApiCallback callback = new ApiCallback<VerifyDocumentSignSetMobileResponse>() {

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(e);
                String logMessage = "onFailure() exceptionMsg: " + e.getMessage() + "\tstatusCode: " + statusCode;
                // A failure is both logged to the server and reported under signing.
                postCallLog("A_SIGNING_SET_FAILED", logMessage);
                resultListener.enqueueService(ServiceType.signing, "onFailure() exceptionMsg: " + e.getMessage() + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onSuccess(VerifyDocumentSignSetMobileResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                StringBuilder logMessage = new StringBuilder("onSuccess()\t");
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    postCallLog("A_SIGNING_SET_SUCCEED", "");
                    // Success is reported without data; the server response is not passed on.
                    resultListener.queueResult(ServiceType.signing);
                } else {
                    if (result == null) {
                        logMessage.append("result = null");
                    } else {
                        logMessage.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());
                    }
                    postCallLog("A_SIGNING_SET_FAILED", logMessage.toString());
                    resultListener.enqueueService(ServiceType.signing, logMessage.toString());
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

            }
        };

        signingRequest.toString();

        try {
            // The catch covers any exception, not only ApiException, so setup errors are printed
            // and no signing result is reported.
            ServiceApis.getInstance().getVerifyApi().apiVerifySigningSetPostAsync(signingRequest, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First step of the signing flow: it asks the server for the data and key, lets EnVerifyApi
     * prepare the hash, and then sends the signature through setSigning. Failures here are only
     * logged to the server and never reported to resultListener.
     */
    public void getSigningMethod() {
        SignedMessageVerifyDocumentSignGetMobileRequest signedMessageVerifyDocumentSignGetMobileRequest = new SignedMessageVerifyDocumentSignGetMobileRequest();
        VerifyDocumentSignGetMobileRequest verifyDocumentSignGetMobileRequest = new VerifyDocumentSignGetMobileRequest();

        // The message model has no fields set, so the signature covers an empty request.
        signedMessageVerifyDocumentSignGetMobileRequest.setMessage(verifyDocumentSignGetMobileRequest);
        signedMessageVerifyDocumentSignGetMobileRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(verifyDocumentSignGetMobileRequest));

        ApiCallback<VerifyDocumentSignGetMobileResponse> callback = new ApiCallback<VerifyDocumentSignGetMobileResponse>() {
            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(e);
                String logMessage = "onFailure() exceptionMsg: " + e.getMessage() + "\tstatusCode: " + statusCode;
                postCallLog("A_SIGNING_GET_FAILED", logMessage);
            }

            @Override
            public void onSuccess(VerifyDocumentSignGetMobileResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                StringBuilder logMessage = new StringBuilder("onSuccess()\t");
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    postCallLog("A_SIGNING_GET_SUCCEED", "");
                    // Must run before setSigning, because setSigning reads the data and signature
                    // that this call prepares.
                    EnVerifyApi.getInstance().hashReadyData(result);
                    setSigning(result.getKey());
                } else {
                    if (result == null) {
                        logMessage.append("result = null");
                    } else {
                        logMessage.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());
                    }
                    // Both a missing result and a false or null success flag are logged with their
                    // cause; no signing callback fires.
                    postCallLog("A_SIGNING_GET_FAILED", logMessage.toString());
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

            }
        };
        signedMessageVerifyDocumentSignGetMobileRequest.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifySigningGetPostAsync(signedMessageVerifyDocumentSignGetMobileRequest, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Boolean getIsSettingsGet() {
        // Returns whatever the ServiceQueue holds. getSettings only writes it on failure.
        return isSettingsGet.getValue();
    }

    public void setIsSettingsGet(Boolean settingsGet) {
        isSettingsGet.setValue(settingsGet);
    }

    /**
     * The caller gets the raw response through its own callback; nothing is reported to
     * resultListener. callName goes into the request's handler field.
     */
    public void getCallTypes(final String callName, ApiCallback<VerifyCallTypeNameListResponse> callback) {
        SignedMessageVerifyCallTypeNameListRequest body = new SignedMessageVerifyCallTypeNameListRequest();
        VerifyCallTypeNameListRequest data = new VerifyCallTypeNameListRequest();
        data.handler(callName);
        body.setMessage(data);

        body.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        body.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyCallTypeListPostAsync(body, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * get settings for the call type of the current user
     */
    public void getSettings() {
        // Fetches the settings for the current User's call type. The session add success callback
        // calls this right after a confirmed success.
        SignedMessageVerifyCallParameterGetRequest body = new SignedMessageVerifyCallParameterGetRequest();
        VerifyCallParameterGetRequest message = new VerifyCallParameterGetRequest();

        // The call type is read at build time, so changing the User's call type afterwards needs a
        // new getSettings call.
        message.setType(User.getInstance().getCallType());

        body.setMessage(message);

        body.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(message));

        ApiCallback getSettingCallback = new ApiCallback<VerifyMobileParameterGetResponse>() {

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(e);
                String logMessage = "onFailure() exceptionMsg: " + e.getMessage() + "\tstatusCode: " + statusCode;
                postCallLog("A_SETTINGS_GET_FAILED", logMessage);
                // Every failure path writes false to isSettingsGet; the success path leaves it
                // alone and hands the full response to the dispatcher.
                setIsSettingsGet(false);
                resultListener.enqueueService(ServiceType.getSetting, "onFailure() exceptionMsg: " + e.getMessage() + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onSuccess(VerifyMobileParameterGetResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(result);
                StringBuilder logMessage = new StringBuilder("onSuccess()\t");
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    postCallLog("A_SETTINGS_GET_SUCCEED", "");
                    // The whole response object is passed on, so listeners read the settings from
                    // it.
                    resultListener.queueResultWithData(ServiceType.getSetting, result);
                } else {
                    if (result == null) {
                        logMessage.append("result = null");
                    } else {
                        logMessage.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());
                    }
                    postCallLog("A_SETTINGS_GET_FAILED", logMessage.toString());
                    setIsSettingsGet(false);
                    resultListener.enqueueService(ServiceType.getSetting, logMessage.toString());
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

            }
        };

        body.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifySettingGetPostAsync(body, getSettingCallback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the identity document data with the document images and their scores
     */
    public void postIdDocData(CustomerIdentityDoc handler, DocumentFeatureResult bitmapMap) {
        // Builds the identity document request in three layers: a data model with the text fields
        // and scores, the message with hashes, and the signed envelope that carries the base64
        // images.
        VerifySignedMessageCallIDDocAddRequest idDocCall = new VerifySignedMessageCallIDDocAddRequest();
        VerifyCallIDDocAddRequest idDocAdd = new VerifyCallIDDocAddRequest();
        VerifyCallIDDocModel idDocData = new VerifyCallIDDocModel();

        idDocData.setGender(handler.getGender());
        // Stamps the current time. A parked request gets the replay time instead, because the
        // whole request is rebuilt then.
        idDocData.dateTime(RequestHelpers.dateToOffset(Calendar.getInstance().getTime()));
        idDocData.setBirthDate(handler.getBirthday());
        idDocData.setDocumentNo(handler.getDocumentNo());
        idDocData.setExpireDate(handler.getExpiryDate());
        idDocData.setIdentityNo(handler.getIdentityNo());
        idDocData.setIdentityType(String.valueOf(handler.getIdType()));
        idDocData.setName(handler.getName());

        //Front face data
        if (handler.getFrontBirthDay() != null) {
            idDocData.setFrontBirthDate(handler.getFrontBirthDay());
        }

        if (handler.getFrontDocumentNo() != null) {
            idDocData.setFrontDocumentNo(handler.getFrontDocumentNo());
        }

        if (handler.getFrontExpiryDate() != null) {
            idDocData.setFrontExpireDate(handler.getFrontExpiryDate());
        }
        //Front face data end

        idDocData.setBirthDateCheckDigit(Character.getNumericValue(handler.getCheckDigitBirthDay()));
        // Character.getNumericValue turns a digit character into its value: '7' becomes 7, a
        // filler such as '<' becomes -1, and letters become 10 or more.
        idDocData.setDocumentNoCheckDigit(Character.getNumericValue(handler.getCheckDigitDocumentNo()));
        idDocData.setExpireDateCheckDigit(Character.getNumericValue(handler.getCheckDigitExpiryDate()));

        // getNationality must not be null here, or this throws. Only the exact value "TUR" is sent
        // as the nationality; any other value is replaced by getCountry().
        if (handler.getNationality().equals("TUR")) {
            idDocData.setNationality(handler.getNationality());
        } else {
            idDocData.setNationality(handler.getCountry());
        }

        idDocData.setSurname(handler.getSurname());
        idDocData.setIdIssuer(handler.getIdIssuer());
        // Optional fields are set only when present, so absent ones keep the model's default and
        // are not overwritten with null.
        if (handler.getOptionalData1() != null) {
            idDocData.setExternalData1(handler.getOptionalData1());
        }
        if (handler.getOptionalData2() != null) {
            idDocData.setExternalData2(handler.getOptionalData2());
        }

        // The barcode value, when present, is sent as the barcode identity number field.
        if (handler.getBarcodeValue() != null) {
            idDocData.setBarcodeIdentityNo(handler.getBarcodeValue());
        }

        // A null bitmap map skips every feature image and score and sends only the page images
        // below. For each key found, the PNG is base64-encoded onto the envelope, its hash goes
        // into the signed message, and the confidence for the same key becomes the score.
        if (bitmapMap != null) {
            // The key lookups are exact strings. A bitmap whose key has no entry in confidenceList
            // throws NullPointerException at doubleValue(), so both maps must hold the same keys.
            if (bitmapMap.bitmapList.get("turi1f_all") != null) {
                //IMAGE
                idDocCall.setFrontDocumentGeneralContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_all")))
                );
                // The bitmap is converted to PNG a second time for the hash. The signature covers
                // this hash, not the base64 content, which travels outside the signed message.
                idDocAdd.setFrontDocumentGeneralContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_all"))))
                );
                //SCORE
                idDocData.setFrontDocumentGeneralScore(bitmapMap.confidenceList.get("turi1f_all").doubleValue());
            }
            // Same pattern as above: the image goes to the envelope, its hash to the message, and
            // the score to the data model.
            if (bitmapMap.bitmapList.get("turi1f_gender") != null) {
                //IMAGE
                idDocCall.setFrontDocumentGenderNationaltiyContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_gender")))
                );
                idDocAdd.setFrontDocumentGenderNationaltiyContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_gender"))))
                );
                //SCORE
                idDocData.setFrontDocumentGenderNationaltiyScore(bitmapMap.confidenceList.get("turi1f_gender").doubleValue());
            }
            // The first hologram feature fills the HoloFirst fields and the second one below fills
            // HoloSecond.
            if (bitmapMap.bitmapList.get("turi1f_hologram1") != null) {
                //IMAGE
                idDocCall.setFrontDocumentHoloFirstContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_hologram1")))
                );
                idDocAdd.setFrontDocumentHoloFirstContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_hologram1"))))
                );
                //SCORE
                idDocData.setFrontDocumentHoloFirstScore(bitmapMap.confidenceList.get("turi1f_hologram1").doubleValue());
            }
            if (bitmapMap.bitmapList.get("turi1f_hologram2") != null) {
                //IMAGE
                idDocCall.setFrontDocumentHoloSecondContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_hologram2")))
                );
                idDocAdd.setFrontDocumentHoloSecondContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_hologram2"))))
                );
                //SCORE
                idDocData.setFrontDocumentHoloSecondScore(bitmapMap.confidenceList.get("turi1f_hologram2").doubleValue());
            }
            // Each guilloche key fills its own First or Second set of fields on the front side.
            if (bitmapMap.bitmapList.get("turi1f_guilloche1") != null) {
                //IMAGE
                idDocCall.setFrontDocumentGuillocheFirstContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_guilloche1")))
                );
                idDocAdd.setFrontDocumentGuillocheFirstContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_guilloche1"))))
                );
                //SCORE
                idDocData.setFrontDocumentGuillocheFirstScore(bitmapMap.confidenceList.get("turi1f_guilloche1").doubleValue());
            }
            if (bitmapMap.bitmapList.get("turi1f_guilloche2") != null) {
                //IMAGE
                idDocCall.setFrontDocumentGuillocheSecondContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_guilloche2")))
                );
                idDocAdd.setFrontDocumentGuillocheSecondContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_guilloche2"))))
                );
                //SCORE
                idDocData.setFrontDocumentGuillocheSecondScore(bitmapMap.confidenceList.get("turi1f_guilloche2").doubleValue());
            }
            // A missing key leaves the flag fields unset rather than empty.
            if (bitmapMap.bitmapList.get("turi1f_flag") != null) {
                //IMAGE
                idDocCall.setFrontDocumentFlagContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_flag")))
                );
                idDocAdd.setFrontDocumentFlagContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_flag"))))
                );
                //SCORE
                idDocData.setFrontDocumentFlagScore(bitmapMap.confidenceList.get("turi1f_flag").doubleValue());
            }
            if (bitmapMap.bitmapList.get("turi1f_signature") != null) {
                //IMAGE
                idDocCall.setFrontDocumentSignatureContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_signature")))
                );
                idDocAdd.setFrontDocumentSignatureContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_signature"))))
                );
                //SCORE
                idDocData.setFrontDocumentSignatureScore(bitmapMap.confidenceList.get("turi1f_signature").doubleValue());
            }
            // The bio photo key fills the front bio photo fields, which are separate from the face
            // page image sent further down.
            if (bitmapMap.bitmapList.get("turi1f_biophoto") != null) {
                //IMAGE
                idDocCall.setFrontDocumentBioPhotoContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_biophoto")))
                );
                idDocAdd.setFrontDocumentBioPhotoContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_biophoto"))))
                );
                //SCORE
                idDocData.setFrontDocumentBioPhotoScore(bitmapMap.confidenceList.get("turi1f_biophoto").doubleValue());
            }
            // This key fills the front ghost image fields.
            if (bitmapMap.bitmapList.get("turi1f_mli") != null) {
                //IMAGE
                idDocCall.setFrontDocumentGhostImageContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_mli")))
                );
                idDocAdd.setFrontDocumentGhostImageContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1f_mli"))))
                );
                //SCORE
                idDocData.setFrontDocumentGhostImageScore(bitmapMap.confidenceList.get("turi1f_mli").doubleValue());
            }
            // ******************* BACK PART:
            if (bitmapMap.bitmapList.get("turi1b_all") != null) {
                //IMAGE
                idDocCall.setBackDocumentGeneralContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_all")))
                );
                // The back-side keys below follow the same pattern and fill the BackDocument
                // fields.
                idDocAdd.setBackDocumentGeneralContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_all"))))
                );
                //SCORE
                idDocData.setBackDocumentGeneralScore(bitmapMap.confidenceList.get("turi1b_all").doubleValue());
            }
            if (bitmapMap.bitmapList.get("turi1b_assembly") != null) {
                //IMAGE
                idDocCall.setBackDocumentAssemblyContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_assembly")))
                );
                idDocAdd.setBackDocumentAssemblyContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_assembly"))))
                );
                //SCORE
                idDocData.setBackDocumentAssemblyScore(bitmapMap.confidenceList.get("turi1b_assembly").doubleValue());
            }
            // The key must match with its exact mixed case to be found.
            if (bitmapMap.bitmapList.get("turi1b_ICAOlogo") != null) {
                //IMAGE
                idDocCall.setBackDocumentICAOLogoContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_ICAOlogo")))
                );
                idDocAdd.setBackDocumentICAOLogoContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_ICAOlogo"))))
                );
                //SCORE
                idDocData.setBackDocumentICAOLogoScore(bitmapMap.confidenceList.get("turi1b_ICAOlogo").doubleValue());
            }
            if (bitmapMap.bitmapList.get("turi1b_chip") != null) {
                //IMAGE
                idDocCall.setBackDocumentChipContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_chip")))
                );
                idDocAdd.setBackDocumentChipContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_chip"))))
                );
                //SCORE
                idDocData.setBackDocumentChipScore(bitmapMap.confidenceList.get("turi1b_chip").doubleValue());
            }
            // The lookup uses this exact key string; a bitmap stored under any other spelling is
            // not sent.
            if (bitmapMap.bitmapList.get("turi1b_barcod") != null) {
                //IMAGE
                idDocCall.setBackDocumentBarcodeContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_barcod")))
                );
                idDocAdd.setBackDocumentBarcodeContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_barcod"))))
                );
                //SCORE
                idDocData.setBackDocumentBarcodeScore(bitmapMap.confidenceList.get("turi1b_barcod").doubleValue());
            }
            // Only this one back guilloche key is read, and it fills the single back guilloche
            // field.
            if (bitmapMap.bitmapList.get("turi1b_guilloche1") != null) {
                //IMAGE
                idDocCall.setBackDocumentGuillocheContent(
                        encodeBase64(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_guilloche1")))
                );
                idDocAdd.setBackDocumentGuillocheContentHash(
                        HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(bitmapMap.bitmapList.get("turi1b_guilloche1"))))
                );
                //SCORE
                idDocData.setBackDocumentGuillocheScore(bitmapMap.confidenceList.get("turi1b_guilloche1").doubleValue());
            }
        }

        // Page images are already byte arrays, so they are base64-encoded directly without a PNG
        // conversion. An empty array gives null content, because encodeBase64 returns null for it.
        if (handler.getBackPage() != null) {
            idDocCall.setBackDocumentContent(encodeBase64(handler.getBackPage()));
        }
        if (handler.getFace() != null) {
            idDocCall.setFaceDocumentContent(encodeBase64(handler.getFace()));
        }
        if (handler.getFrontPage() != null) {
            idDocCall.setFrontDocumentContent(encodeBase64(handler.getFrontPage()));
        }
        if (handler.getHoloPage() != null) {
            idDocCall.setHoloDocumentContent(encodeBase64(handler.getHoloPage()));
        }
        // The data model is attached before signing so the signature covers every field and score
        // filled above.
        idDocAdd.setData(idDocData);
        if (handler.getBackPage() != null) {
            // The hashes are computed over the same bytes that were encoded above. An empty array
            // still gets a hash even though its content was sent as null.
            idDocAdd.setBackDocumentContentHash(HashUtils.toHashString(HashUtils.digest(handler.getBackPage())));
        }
        if (handler.getFace() != null) {
            idDocAdd.setFaceDocumentContentHash(HashUtils.toHashString(HashUtils.digest(handler.getFace())));
        }
        if (handler.getFrontPage() != null) {
            idDocAdd.setFrontDocumentContentHash(HashUtils.toHashString(HashUtils.digest(handler.getFrontPage())));
        }
        if (handler.getHoloPage() != null) {
            idDocAdd.setHoloDocumentContentHash(HashUtils.toHashString(HashUtils.digest(handler.getHoloPage())));
        }
        idDocCall.setMessage(idDocAdd);

        // Signs the message with its data and hashes; the base64 image fields on the envelope are
        // outside the signature.
        idDocCall.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(idDocAdd));

        ApiCallback idDocCallback = new ApiCallback<VerifyCallIDDocAddResponse>() {

            @Override
            public void onFailure(ApiException ex, int status, Map<String, List<String>> responseHeaders) {
                Objects.toString(ex);
                // A transport failure is reported under customerIDDoc with its message and status
                // code.
                resultListener.enqueueService(ServiceType.customerIDDoc, "onFailure() exceptionMsg: " + ex.getMessage() + "\tstatusCode: " + status);

            }

            @Override
            public void onSuccess(VerifyCallIDDocAddResponse result, int status, Map<String, List<String>> responseHeaders) {
                Objects.toString(result);
                StringBuilder logMessage = new StringBuilder("onSuccess()\t");
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    // Success is reported without data; the server response is not passed on.
                    resultListener.queueResult(ServiceType.customerIDDoc);
                } else {
                    if (result == null) {
                        logMessage.append("result = null");
                    } else {
                        logMessage.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());
                    }
                    resultListener.enqueueService(ServiceType.customerIDDoc, logMessage.toString());
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
            }
        };

        // The document model and bitmapMap are stored. The request built above is
        // discarded, and the replay rebuilds it, so dateTime becomes the replay time rather than
        // the time of this call.
        if (!sessionCreated) {
            ArrayList<Object> requestData = new ArrayList<>();
            // The objects are stored by reference, so changes made to them before the replay are
            // what gets sent.
            requestData.add(handler);
            requestData.add(bitmapMap);
            HashMap<ServiceType, ArrayList<Object>> serviceData = new HashMap<>();

            serviceData.put(ServiceType.customerIDDoc, requestData);

            waitingRequests.add(serviceData);
        } else {
            idDocCall.toString();
            try {
                // Sent only when the session exists; the callback built above reports the result
                // under customerIDDoc.
                ServiceApis.getInstance().getVerifyApi().apiVerifyIDDocAddPostAsync(idDocCall, idDocCallback);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs the upload on a new single-thread executor for each call, so the blocking request stays
     * off the calling thread. The task gets the number 2, this instance and the bitmaps.
     */
    public void postNonIcaoData(Context ctx, NonIcaoDocuments bitmaps) {
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.submit
                (
                        (new SaveCallbackTask(2, this, bitmaps))
                );

        // shutdown lets the submitted task finish but stops the executor from taking more work, so
        // its thread ends after this one upload.
        executor.shutdown();
    }

    /**
     * Blocking request, so it must run off the main thread, where Android refuses network access.
     * singleton.bitmaps must not be null; each bitmap is sent as PNG with a null content hash, and
     * the category is null. Not gated by sessionCreated. Exceptions are printed and reported as a
     * nonIcao failure.
     */
    public static void uploadNonIcaoDocuments(ServiceCall call, NonIcaoDocuments singleton) {

        VerifySignedMessageInfoDocumentAddRequest requestBody = new VerifySignedMessageInfoDocumentAddRequest();
        BaseResponse result;

        VerifyInfoDocumentAddRequest item = new VerifyInfoDocumentAddRequest();
        // Makes sure the static NonIcaoDocuments instance exists, but the loop below reads the
        // bitmaps from the singleton parameter.
        if (NonIcaoDocuments.instance == null) {
            NonIcaoDocuments.instance = new NonIcaoDocuments();
        }

        item.setCategory(null);

        List<VerifyInfoDocumentArray> arrayList = new ArrayList<>();

        // An empty bitmap list sends a request with an empty document list. Each bitmap is
        // converted to PNG and base64, so a null entry throws and ends up in the catch below.
        for (Bitmap bitmap : singleton.bitmaps) {
            VerifyInfoDocumentArray array = new VerifyInfoDocumentArray();
            array.extension("png");
            array.setContentHash(null);
            array.content(encodeBase64(bitmapToPngBytes(bitmap)));

            arrayList.add(array);
        }

        item.setDocuments(arrayList);

        // The signature is computed from item directly, so setting the message afterwards does not
        // change what is signed.
        requestBody.setSignature(
                RequestHelpers.getInstance().getMessageSignatureModel(item)
        );

        requestBody.setMessage(item);

        try {

            // A synchronous call that returns the parsed response or throws. It runs on the
            // executor thread started by postNonIcaoData.
            result = ServiceApis.getInstance().getVerifyApi().apiVerifyDocumentAddPost(requestBody);
            if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                call.postCallLog("A_NONICAO_STORED", "");
                // A success passes the whole response to the dispatcher under nonIcao, after the
                // success log has been started.
                call.resultListener.queueResultWithData(ServiceType.nonIcao, result);
            } else {
                StringBuilder logMessage = new StringBuilder("onSuccess()\t");
                if (result == null) {
                    logMessage.append("result = null");
                } else {
                    logMessage.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());
                }
                call.postCallLog("A_NONICAO_STORE_FAILED", logMessage.toString());
                // An unsuccessful result is logged and reported with a message that also starts
                // with "onSuccess()", so that prefix does not mean success here.
                call.resultListener.enqueueService(ServiceType.nonIcao, logMessage.toString());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a network failure or a null bitmap, is reported under
            // nonIcao with its message only.
            call.resultListener.enqueueService(ServiceType.nonIcao, "onFailure() exceptionMsg: " + e.getMessage());
        }


    }

    /**
     * Encodes a bitmap as PNG. For PNG the quality argument of 100 has no effect because the
     * format is lossless. A null bitmap throws NullPointerException at the copy.
     */
    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        Bitmap copy = Bitmap.createBitmap(bitmap);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        copy.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Returns null for null or empty input instead of an empty string. Base64.DEFAULT adds line
     * breaks, so 3 bytes give 4 characters and a trailing newline.
     */
    public static String encodeBase64(byte[] bytes) {
        if (bytes != null && bytes.length != 0) {
            return Base64.encodeToString(bytes, Base64.DEFAULT);
        }
        return null;
    }

    /**
     * Rounds half up at the given number of decimals and then narrows to float. For example,
     * 0.98765 with 3 places gives 0.988, and 0.1235 gives 0.124 because BigDecimal.valueOf works
     * from the decimal text of the double. A negative places value throws.
     */
    public static float round(double value, int places) {
        if (places < 0) {
            throw new IllegalArgumentException();
        }
        return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).floatValue();
    }

    // region IDCHIP /ICAO service

    /**
     * POSTs the data read from the document chip
     */
    public void postNfcData(CustomerChip handler) {
        // Builds the chip request from the given chip model. The model's face is a Bitmap here and
        // is converted to PNG, unlike the byte-array faces in postFaceData.
        VerifySignedMessageCallIDChipAddRequest chipCall = new VerifySignedMessageCallIDChipAddRequest();
        VerifyCallIDChipAddRequest chipAdd = new VerifyCallIDChipAddRequest();
        VerifyCallIDChipModel chipData = new VerifyCallIDChipModel();

        chipData.setBirthDate(handler.getBirthday());
        // Stamps the current time; a parked chip post gets the time of the replay instead.
        chipData.dateTime(RequestHelpers.dateToOffset(Calendar.getInstance().getTime()));
        chipData.setDocumentNo(handler.getDocumentNo());
        chipData.setGender(handler.getGender());
        chipData.setExpireDate(handler.getExpiryDate());
        chipData.setIdentityNo(handler.getIdentityNo());
        chipData.setIdentityType(handler.getIdentityType());

        // When EnVerifyApi asks for the names from the chip's data group, the plain name fields
        // are used. Otherwise the holder name fields are preferred, falling back to the plain ones
        // when a holder field is null.
        if (EnVerifyApi.getInstance().getIsGetDG1Name()) {
            chipData.setName(handler.getName());
            chipData.setSurname(handler.getSurname());
        } else {
            chipData.setName(handler.getNameOfHolder() != null ? handler.getNameOfHolder() : handler.getName());
            chipData.setSurname(handler.getSurnameOfHolder() != null ? handler.getSurnameOfHolder() : handler.getSurname());
        }
        chipData.setNationality(handler.getNationality());
        if (handler.getFace() != null) {
            // The face is converted to PNG twice, once for the envelope content and once for the
            // hash inside the signed message.
            chipCall.faceDocumentContent(encodeBase64(bitmapToPngBytes(handler.getFace())));
            chipAdd.setFaceDocumentContentHash(HashUtils.toHashString(HashUtils.digest(bitmapToPngBytes(handler.getFace()))));
        }
        // The active and passive authentication results are sent as is, whatever the identity
        // type.
        chipData.setActiveAuthSucceeded(handler.isActiveAuthSucceeded());
        chipData.setPassiveAuthSucceeded(handler.isPassiveAuthSucceeded());

        // chip authentication result is only sent when the identity type is set and is not "I"
        if (handler.getIdentityType() != null && !handler.getIdentityType().equals("I")) {
            chipData.setChipAuthSucceeded(handler.isChipAuthSucceeded());
        }

        chipData.setPublicKey(handler.getPublicKey());
        chipAdd.setData(chipData);

        chipCall.setMessage(chipAdd);
        // Signs the message after the data model is attached, so every field above is covered by
        // the signature.
        chipCall.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(chipAdd));

        ApiCallback chipCallback = new ApiCallback<VerifyCallIDChipAddResponse>() {

            @Override
            public void onFailure(ApiException ex, int status, Map<String, List<String>> responseHeaders) {
                Objects.toString(ex);
                // A transport failure is reported under customerChip with its message and status
                // code.
                resultListener.enqueueService(ServiceType.customerChip, "onFailure() exceptionMsg: " + ex.getMessage() + "\tstatusCode: " + status);
            }

            @Override
            public void onSuccess(VerifyCallIDChipAddResponse result, int status, Map<String, List<String>> responseHeaders) {
                Objects.toString(result);
                StringBuilder logMessage = new StringBuilder("onSuccess()\t");

                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    resultListener.queueResult(ServiceType.customerChip);
                } else {
                    if (result == null) {
                        logMessage.append("result = null");
                    } else {
                        logMessage.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());
                    }
                    resultListener.enqueueService(ServiceType.customerChip, logMessage.toString());
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
            }
        };

        if (!sessionCreated) {
            ArrayList<Object> requestData = new ArrayList<>();
            // Only the chip model is parked, and the whole request is rebuilt from it after the
            // session opens.
            requestData.add(handler);
            HashMap<ServiceType, ArrayList<Object>> serviceData = new HashMap<>();

            serviceData.put(ServiceType.customerChip, requestData);

            waitingRequests.add(serviceData);
        } else {
            chipCall.toString();
            try {
                ServiceApis.getInstance().getVerifyApi().apiVerifyIDChipAddPostAsync(chipCall, chipCallback);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }
    // end region

    // region FACE COMPARE service


    /**
     * POSTs the captured face data and face captures
     */
    public void postFaceData(CustomerFace handler) {
        // Builds the face comparison request. Each capture is a byte array that goes base64 onto
        // the envelope, with its hash inside the signed message.
        VerifySignedMessageCallFaceAddRequest faceCall = new VerifySignedMessageCallFaceAddRequest();
        VerifyCallFaceAddRequest faceAdd = new VerifyCallFaceAddRequest();
        VerifyCallFaceModel faceData = new VerifyCallFaceModel();

        faceData.dateTime(RequestHelpers.dateToOffset(Calendar.getInstance().getTime()));
        // The chip and ID confidence and distance values are copied as the model gives them,
        // without rounding.
        faceData.setChipConfidence(handler.getChipConfidence());
        faceData.setChipDistance(handler.getChipDistance());
        faceData.setConfidence(handler.getIdConfidence());
        // Only the anti-spoofing score is rounded, to 3 decimals: 0.98765 becomes 0.988, and null
        // stays null instead of going into round.
        faceData.setAntiSpoofing(handler.getSelfieAntispoofing() == null ? null : round(handler.getSelfieAntispoofing(), 3));
        if (handler.getFace() != null) {
            faceCall.setFaceDocumentContent(encodeBase64(handler.getFace()));
            faceAdd.setFaceDocumentContentHash(HashUtils.toHashString(HashUtils.digest(handler.getFace())));
        }
        faceData.setDistance(handler.getIdDistance());

        // The eye and smile confidences are copied without any check.
        faceData.setLeftEyeCloseConfidence(handler.getLeftEyeCloseConfidence());

        faceData.setRightEyeCloseConfidence(handler.getRightEyeCloseConfidence());

        faceData.setSmilingConfidence(handler.getSmilingConfidence());

        faceData.setDegreeFaceLeft(handler.getFaceLeftAngle() != null ? handler.getFaceLeftAngle() : null);

        faceData.setDegreeFaceRight(handler.getFaceRightAngle() != null ? handler.getFaceRightAngle() : null);

        faceData.setDegreeFaceUp(handler.getFaceUpAngle() != null ? handler.getFaceUpAngle() : null);

        // Each capture is sent only when present, so a missing one leaves both its content and its
        // hash unset.
        if (handler.getSmilingFaceCapture() != null) {
            faceCall.setSmilingCaptureContent(encodeBase64(handler.getSmilingFaceCapture()));
            faceAdd.setSmilingCaptureContentHash(HashUtils.toHashString(HashUtils.digest(handler.getSmilingFaceCapture())));
        }
        if (handler.getEyeCloseFaceCapture() != null) {
            faceCall.setEyeCloseCaptureContent(encodeBase64(handler.getEyeCloseFaceCapture()));
            faceAdd.setEyeCloseCaptureContentHash(HashUtils.toHashString(HashUtils.digest(handler.getEyeCloseFaceCapture())));
        }
        if (handler.getEyeCloseIntervalFaceCapture() != null) {
            faceCall.setEyeCloseIntervalCaptureContent(encodeBase64(handler.getEyeCloseIntervalFaceCapture()));
            faceAdd.setEyeCloseIntervalCaptureContentHash(HashUtils.toHashString(HashUtils.digest(handler.getEyeCloseIntervalFaceCapture())));
        }
        if (handler.getEyeOpenIntervalFaceCapture() != null) {
            faceCall.setEyeOpenIntervalCaptureContent(encodeBase64(handler.getEyeOpenIntervalFaceCapture()));
            faceAdd.setEyeOpenIntervalCaptureContentHash(HashUtils.toHashString(HashUtils.digest(handler.getEyeOpenIntervalFaceCapture())));
        }
        if (handler.getFaceRightFaceCapture() != null) {
            faceCall.setFaceRightCaptureContent(encodeBase64(handler.getFaceRightFaceCapture()));
            faceAdd.setFaceRightCaptureContentHash(HashUtils.toHashString(HashUtils.digest(handler.getFaceRightFaceCapture())));
        }
        if (handler.getFaceLeftFaceCapture() != null) {
            faceCall.setFaceLeftCaptureContent(encodeBase64(handler.getFaceLeftFaceCapture()));
            faceAdd.setFaceLeftCaptureContentHash(HashUtils.toHashString(HashUtils.digest(handler.getFaceLeftFaceCapture())));
        }
        if (handler.getFaceUpFaceCapture() != null) {
            faceCall.setFaceUpCaptureContent(encodeBase64(handler.getFaceUpFaceCapture()));
            faceAdd.setFaceUpCaptureContentHash(HashUtils.toHashString(HashUtils.digest(handler.getFaceUpFaceCapture())));
        }
        // The data is attached before signing so that the timestamp and scores are covered by the
        // signature.
        faceAdd.setData(faceData);

        faceCall.setMessage(faceAdd);
        faceCall.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(faceAdd));

        ApiCallback faceCallback = new ApiCallback<VerifyCallFaceAddResponse>() {

            @Override
            public void onFailure(ApiException ex, int status, Map<String, List<String>> responseHeaders) {
                // The failure text includes the data model's string form, which helps match a
                // failure to the values that were sent.
                resultListener.enqueueService(ServiceType.customerFace,
                        "onFailure() exceptionMsg: " + ex.getMessage() + "\tstatusCode: " + status + "\ndata: " + faceData);
                ex.toString();

            }

            @Override
            public void onSuccess(VerifyCallFaceAddResponse result, int status, Map<String, List<String>> responseHeaders) {
                Objects.toString(result);
                StringBuilder logMessage = new StringBuilder("onSuccess()\t");
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    resultListener.queueResult(ServiceType.customerFace);
                } else {
                    if (result == null) {
                        logMessage.append("result = null");
                    } else {
                        logMessage.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());
                    }
                    resultListener.enqueueService(ServiceType.customerFace, logMessage.toString());
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
            }
        };
        if (!sessionCreated) {
            ArrayList<Object> requestData = new ArrayList<>();
            // Only the face model is parked, and it is rebuilt with a new timestamp after the
            // session opens.
            requestData.add(handler);
            HashMap<ServiceType, ArrayList<Object>> serviceData = new HashMap<>();

            serviceData.put(ServiceType.customerFace, requestData);

            waitingRequests.add(serviceData);
        } else {
            faceCall.toString();
            try {
                ServiceApis.getInstance().getVerifyApi().apiVerifyFaceAddPostAsync(faceCall, faceCallback);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike the document images elsewhere, this base64 content sits inside the message data, so
     * the signature covers it. Not gated by sessionCreated, and the caller's callback gets the
     * response.
     */
    public void genericIdDocAdd(String docBase64, ApiCallback<VerifyCallGenericIdDocAddResponse> callback) {
        VerifySignedMessageCallGenericIdDocAddRequest genericDocument = new VerifySignedMessageCallGenericIdDocAddRequest();
        VerifyCallGenericIdDocAddRequest genericIdDocAddRequest = new VerifyCallGenericIdDocAddRequest();
        VerifyCallGenericIdDocModel data = new VerifyCallGenericIdDocModel();
        data.documentContent(docBase64);
        genericIdDocAddRequest.data(data);
        genericDocument.setMessage(genericIdDocAddRequest);
        genericDocument.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(genericIdDocAddRequest));

        genericDocument.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyGenericIdDocAddPostAsync(genericDocument, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }


    /**
     * VIDEO API SERVICES:
     */

    public void getAvailableAppointmentsRequest(String callType,
                                                OffsetDateTime startDate,
                                                OffsetDateTime endDate,
                                                ApiCallback<VerifyAvailableAppointmentListResponse> callback) {

        // Asks for free appointment slots of a call type between two dates. The dates are passed
        // as given, so a null date is sent as null.
        SignedMessageVerifyAvailableAppointmentListRequest call = new SignedMessageVerifyAvailableAppointmentListRequest();
        VerifyAvailableAppointmentListRequest data = new VerifyAvailableAppointmentListRequest();

        data.setCallType(callType);
        data.setStartDate(startDate);
        data.setEndDate(endDate);

        call.setMessage(data);
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        call.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyAppointmentAvailableListPostAsync(call, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    public void getAppointmentsRequest(ApiCallback<VerifyAppointmentListMobileResponse> callback) {
        // Lists the appointments of the current User, identified by identity number and type read
        // at build time.
        SignedMessageVerifyAppointmentListMobileRequest call = new SignedMessageVerifyAppointmentListMobileRequest();
        VerifyAppointmentListMobileRequest data = new VerifyAppointmentListMobileRequest();

        User user = User.getInstance();
        data.setIdentityNo(user.getIdentityNo());
        data.setIdentityType(user.getIdentityType());

        call.setMessage(data);
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        call.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyAppointmentListPostAsync(call, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    public void postSaveAppointmentRequest(String callType,
                                           String startTime,
                                           OffsetDateTime date,
                                           Long id,
                                           UUID callBusUid,
                                           String code,
                                           ApiCallback<VerifyAppointmentAddResponse> callback) {

        // The person fields come from the current User. The slot comes from the arguments: call
        // type, date and start time go inside the model, while id, uid and code sit on the outer
        // request data.
        SignedMessageVerifyAppointmentSaveMobileRequest call = new SignedMessageVerifyAppointmentSaveMobileRequest();
        VerifyAppointmentSaveMobileRequest data = new VerifyAppointmentSaveMobileRequest();
        VerifyAppointmentSaveMobileModel innerModel = new VerifyAppointmentSaveMobileModel();
        User user = User.getInstance();
        innerModel.setName(user.getFirstName());
        innerModel.setSurname(user.getLastName());
        innerModel.setPhone(user.getPhone());
        innerModel.setEmail(user.getEmail());
        innerModel.setIdentityType(user.getIdentityType());
        innerModel.setIdentityNo(user.getIdentityNo());
        innerModel.setCallType(callType);
        innerModel.setDate(date);
        innerModel.setStartTime(startTime);

        data.setData(innerModel);
        data.setCode(code);
        data.setUid(callBusUid);
        data.setId(id);

        call.setMessage(data);
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        call.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyAppointmentSavePostAsync(call, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    public void postCancelAppointment(String callType,
                                      ApiCallback<VerifyAppointmentCancelResponse> callback) {

        // Cancels by the User's identity and the given call type, so no appointment id is needed.
        SignedMessageVerifyAppointmentCancelRequest call = new SignedMessageVerifyAppointmentCancelRequest();
        VerifyAppointmentCancelRequest data = new VerifyAppointmentCancelRequest();
        User user = User.getInstance();
        data.setIdentityNo(user.getIdentityNo());
        data.setIdentityType(user.getIdentityType());
        data.callType(callType);

        call.setMessage(data);
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        call.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyAppointmentCancelPostAsync(call, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the given business call as in progress. It is a blocking call on the calling thread,
     * its response is ignored, and errors are only printed.
     */
    public void callBusinessUpdate(UUID uuid) {
        SignedMessageVerifyMobileCallBusinessUpdateRequest call = new SignedMessageVerifyMobileCallBusinessUpdateRequest();
        VerifyMobileCallBusinessUpdateRequest data = new VerifyMobileCallBusinessUpdateRequest();

        data.setCallBusinesUId(uuid);
        data.setIsInProgress(true);
        // The signature is computed from data directly, so setting it before the message does not
        // change what is signed.
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));
        call.setMessage(data);

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyCallBusinessUpdatePostWithHttpInfo(call);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    public void callBusinessDocumentAdd(String category,
                                        UUID callBusinessUId,
                                        ArrayList<VerifyMobileCallBusinessDocumentArray> documents,
                                        ApiCallback<BaseResponse> callback) {
        // Attaches the caller's list of documents to the business call under one category. The
        // list is passed by reference and serialised when the request is sent.
        VerifyMobileSignedMessageCallBusinessDocumentAddRequest call = new VerifyMobileSignedMessageCallBusinessDocumentAddRequest();
        VerifyMobileCallBusinessDocumentAddRequest data = new VerifyMobileCallBusinessDocumentAddRequest();

        data.callBusinessUId(callBusinessUId);
        data.setCategory(category);
        data.setDocuments(documents);
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));
        call.setMessage(data);

        call.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyCallBusinessDocumentAddPostAsync(call, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public void verifyCallBusinessAdd(String taxNumber, String name, ApiCallback<VerifyCallBusinessAddResponse> callback) {
        // Creates a business record with only the tax number and name; data, type and reference
        // are sent as null.
        SignedMessageVerifyCallBusinessAddRequest call = new SignedMessageVerifyCallBusinessAddRequest();
        VerifyCallBusinessAddRequest data = new VerifyCallBusinessAddRequest();

        data.setTaxNumber(taxNumber);
        data.setName(name);
        data.setData(null);
        data.setType(null);
        data.setReference(null);

        call.setMessage(data);
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        call.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyCallBusinessAddPostAsync(call, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public void verifyCallBusinessCheck(String taxNumber, ApiCallback<VerifyCallBusinessCheckResponse> callback) {
        // Checks a business by tax number alone; the caller's callback receives the answer.
        SignedMessageVerifyCallBusinessCheckRequest call = new SignedMessageVerifyCallBusinessCheckRequest();
        VerifyCallBusinessCheckRequest data = new VerifyCallBusinessCheckRequest();

        data.setTaxNumber(taxNumber);

        call.setMessage(data);
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        call.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyCallBusinessCheckPostAsync(call, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public void verifyCallBusinessStaffAdd(UUID callBusinessUId,
                                           String name,
                                           String surname,
                                           String identityNo,
                                           String birthDate,
                                           String phone,
                                           ApiCallback<VerifyCallBusinessStaffAddResponse> callback) {
        // Adds a staff member with the given personal fields to a business call. No session UUID
        // is attached, so the staff record is tied only to the business UUID.
        SignedMessageVerifyCallBusinessStaffAddRequest call = new SignedMessageVerifyCallBusinessStaffAddRequest();
        VerifyCallBusinessStaffAddRequest data = new VerifyCallBusinessStaffAddRequest();

        data.callBusinessUId(callBusinessUId);
        data.setSessionUId(null);
        data.setName(name);
        data.setSurname(surname);
        data.setIdentityNo(identityNo);
        data.setBirthDate(birthDate);
        data.setPhone(phone);

        call.setMessage(data);
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        call.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyCallBusinessStaffAddPostAsync(call, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public void verifyCallBusinessStaffCheck(String identityNo,
                                             UUID callBusinessUId,
                                             ApiCallback<VerifyCallBusinessStaffCheckResponse> callback) {
        // Checks whether an identity number is registered as staff of the given business call.
        SignedMessageVerifyCallBusinessStaffCheckRequest call = new SignedMessageVerifyCallBusinessStaffCheckRequest();
        VerifyCallBusinessStaffCheckRequest data = new VerifyCallBusinessStaffCheckRequest();

        data.setIdentityNo(identityNo);
        data.setCallBusinessUId(callBusinessUId);

        call.setMessage(data);
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        call.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyCallBusinessStaffCheckPostAsync(call, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public void verifyCallBusinessStaffRemove(UUID callBusinessUId,
                                              String identityNo,
                                              ApiCallback<VerifyMobileCallBusinessStaffRemoveResponse> callback) {
        // Removes a staff member by business UUID and identity number.
        SignedMessageVerifyMobileCallBusinessRemoveRequest call = new SignedMessageVerifyMobileCallBusinessRemoveRequest();
        VerifyMobileCallBusinessRemoveRequest data = new VerifyMobileCallBusinessRemoveRequest();

        data.callBusinessUId(callBusinessUId);
        data.setIdentityNo(identityNo);

        call.setMessage(data);
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        call.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyCallBusinessStaffRemovePostAsync(call, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public void verifyCallBusinessUpdate(UUID callBusinessUId,
                                         String type,
                                         Boolean isInProgress,
                                         ApiCallback<VerifyMobileCallBusinessUpdateResponse> callback) {
        // Unlike callBusinessUpdate, this version is asynchronous, takes the type and progress
        // flag from the caller, and sends the reference as null.
        SignedMessageVerifyMobileCallBusinessUpdateRequest call = new SignedMessageVerifyMobileCallBusinessUpdateRequest();
        VerifyMobileCallBusinessUpdateRequest data = new VerifyMobileCallBusinessUpdateRequest();

        data.setCallBusinesUId(callBusinessUId);
        data.setType(type);
        data.setIsInProgress(isInProgress);
        data.setReference(null);

        call.setMessage(data);
        call.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        call.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyCallBusinessUpdatePostAsync(call, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * The base64 video sits on the envelope, while the signed message carries only the file name
     * with ".mp4" added ("call1" becomes "call1.mp4") and an empty content and hash. The apiIndex
     * picks which verify API instance ServiceApis uses. Not gated by sessionCreated.
     */
    public void postRecordedVideo(String fileName, String base64content, int apiIndex) {
        VerifySignedMessageCallVideoMobileAddRequest callVideo = new VerifySignedMessageCallVideoMobileAddRequest();
        VerifyCallVideoMobileAddRequest videoData = new VerifyCallVideoMobileAddRequest();

        callVideo.content(base64content);
        videoData.fileName(fileName + ".mp4");
        videoData.content("");
        videoData.contentHash("");

        callVideo.setMessage(videoData);

        callVideo.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(videoData));

        ApiCallback videoApiCallback = new ApiCallback<BaseResponse>() {
            @Override
            public void onFailure(ApiException e, int i, Map<String, List<String>> map) {
                Objects.toString(e);
                resultListener.enqueueService(ServiceType.videoAdd, "onFailure() exceptionMsg: " + e.getMessage() + "\tstatusCode: " + i);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse, int i, Map<String, List<String>> map) {
                Objects.toString(baseResponse);
                // Any onSuccess counts as success here; the response's success flag is not
                // checked.
                resultListener.queueResult(ServiceType.videoAdd);
            }

            @Override
            public void onUploadProgress(long l, long l1, boolean b) {

            }

            @Override
            public void onDownloadProgress(long l, long l1, boolean b) {

            }
        };

        callVideo.toString();

        try {
            ServiceApis.getInstance().getVerifyApi(apiIndex).apiVerifyVideoAddPostAsync(callVideo, videoApiCallback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    /**
     * END OF VIDEO SERVICES
     */

    public void postRoomID(String roomID) {
        // Sends the room ID for the current session, or parks it until session add succeeds. The
        // session add success callback replays it through this same method.
        SignedMessageVerifyCallSessionRoomRequest body = new SignedMessageVerifyCallSessionRoomRequest();
        VerifyCallSessionRoomRequest data = new VerifyCallSessionRoomRequest();

        data.setRoomId(roomID);
        body.setMessage(data);

        body.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        ApiCallback callback = new ApiCallback<VerifyCallSessionRoomResponse>() {

            @Override
            public void onFailure(ApiException ex, int status,
                                  Map<String, List<String>> responseHeaders) {
                ex.printStackTrace();
                ex.toString();
                resultListener.enqueueService(ServiceType.roomID, "onFailure() exceptionMsg: " + ex.getMessage() + "\tstatusCode: " + status);
            }

            @Override
            public void onSuccess(VerifyCallSessionRoomResponse result, int status,
                                  Map<String, List<String>> responseHeaders) {
                // Any onSuccess is reported as success; the response body is only printed.
                System.out.println(result);
                resultListener.queueResult(ServiceType.roomID);
                Objects.toString(result);
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

            }
        };

        if (!sessionCreated) {
            ArrayList<Object> requestData = new ArrayList<>();
            // Only the room ID string is parked, and the replay casts it back to String.
            requestData.add(roomID);
            HashMap<ServiceType, ArrayList<Object>> serviceData = new HashMap<>();

            serviceData.put(ServiceType.roomID, requestData);

            waitingRequests.add(serviceData);
        } else {
            body.toString();
            try {
                ServiceApis.getInstance().getVerifyApi().apiVerifySessionRoomPostAsync(body, callback);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies every timing and state field from the model into the request. Not gated by
     * sessionCreated, and the callback only prints, so nothing reaches resultListener.
     */
    public void postSessionInfo(SessionInfoModel sessionInfoModel) {
        SignedMessageVerifyCallSessionInfoAddRequest sessionInfoAdd = new SignedMessageVerifyCallSessionInfoAddRequest();
        VerifyCallSessionInfoAddRequest sessionInfoAddData = new VerifyCallSessionInfoAddRequest();

        sessionInfoAddData.setConnectionType(sessionInfoModel.connectionType);
        sessionInfoAddData.setNfCIsOpen(sessionInfoModel.nfcIsOpen);
        sessionInfoAddData.setIdTypeCheckStart(sessionInfoModel.idTypeCheckStart);
        sessionInfoAddData.setIdTypeCheckFinish(sessionInfoModel.idTypeCheckFinish);
        sessionInfoAddData.setHologramStart(sessionInfoModel.hologramStart);
        sessionInfoAddData.setHologramFinish(sessionInfoModel.hologramFinish);
        sessionInfoAddData.setIdDocFrontStart(sessionInfoModel.idDocFrontStart);
        sessionInfoAddData.setIdDocFrontFinish(sessionInfoModel.idDocFrontFinish);
        sessionInfoAddData.setIdDocBackStart(sessionInfoModel.idDocBackStart);
        sessionInfoAddData.setIdDocBackFinish(sessionInfoModel.idDocBackFinish);
        sessionInfoAddData.setIdChipStart(sessionInfoModel.idChipStart);
        sessionInfoAddData.setIdChipFinish(sessionInfoModel.idChipFinish);
        sessionInfoAddData.setFaceStart(sessionInfoModel.faceStart);
        sessionInfoAddData.setFaceFinish(sessionInfoModel.faceFinish);
        sessionInfoAddData.setSmileStart(sessionInfoModel.smileStart);
        sessionInfoAddData.setSmileFinish(sessionInfoModel.smileFinish);

        sessionInfoAddData.setEyeCloseIntervalStart(sessionInfoModel.eyeCloseIntervalStart);
        sessionInfoAddData.setEyeCloseIntervalFinish(sessionInfoModel.eyeCloseIntervalFinish);

        sessionInfoAddData.setEyeCloseStart(sessionInfoModel.eyeCloseStart);
        sessionInfoAddData.setEyeCloseFinish(sessionInfoModel.eyeCloseFinish);

        sessionInfoAddData.setFaceRightStart(sessionInfoModel.faceRightStart);
        sessionInfoAddData.setFaceRightFinish(sessionInfoModel.faceRightFinish);

        sessionInfoAddData.setFaceLeftStart(sessionInfoModel.faceLeftStart);
        sessionInfoAddData.setFaceLeftFinish(sessionInfoModel.faceLeftFinish);

        sessionInfoAddData.setFaceUpStart(sessionInfoModel.faceUpStart);
        sessionInfoAddData.setFaceUpFinish(sessionInfoModel.faceUpFinish);

        sessionInfoAddData.setRoomSendMobile(sessionInfoModel.roomSendMobile);

        sessionInfoAddData.setCallRequest(sessionInfoModel.callRequest);
        sessionInfoAddData.setWaitCall(sessionInfoModel.waitCall);
        sessionInfoAddData.setStartCall(sessionInfoModel.startCall);
        // The battery value comes from the model, not from the batteryLevel field.
        sessionInfoAddData.setBattery(sessionInfoModel.battery);
        sessionInfoAddData.setFlowName(sessionInfoModel.flowName);

        sessionInfoAdd.setMessage(sessionInfoAddData);
        sessionInfoAdd.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(sessionInfoAddData));
        sessionInfoAdd.toString();

        ApiCallback sessionInfoAddCallBack = new SessionInfoAddCallback();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifySessionInfoAddPostAsync(sessionInfoAdd, sessionInfoAddCallBack);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    /**
     * @param type   integration-add callback type
     * @param refId  reference of the integration-add request
     * @param data   generic data of the integration-add request
     * @param idReg  ID registration model
     * @param addReg address registration model
     */
    public void  postIntegrationAdd(String type,
                                   String refId,
                                   String data,
                                   VerifyCallIDRegistrationModel idReg,
                                   VerifyCallAddressRegistrationModel addReg) {
        // Builds the integration add request from the arguments plus the User's call type, phone
        // and email.
        SignedMessageVerifyCallIntegrationAddRequest integrationAdd = new SignedMessageVerifyCallIntegrationAddRequest();
        VerifyCallIntegrationAddRequest callIntegrationAdd = new VerifyCallIntegrationAddRequest();
        User user = User.getInstance();
        callIntegrationAdd.setType(type);
        callIntegrationAdd.setReference(refId);
        // The User fields are read when the request is built; a parked call rebuilds on replay and
        // picks up the User values of that moment.
        callIntegrationAdd.setCallType(user.getCallType());
        callIntegrationAdd.setData(data);
        callIntegrationAdd.setPhone(user.getPhone());
        callIntegrationAdd.setEmail(user.getEmail());
        callIntegrationAdd.setIdRegistration(idReg);
        callIntegrationAdd.addressRegistration(addReg);

        integrationAdd.setMessage(callIntegrationAdd);
        integrationAdd.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(callIntegrationAdd));
        ApiCallback integrationCallBack = new ApiCallback<VerifyCallIntegrationAddResponse>() {

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(e);
                // A transport failure is reported under integrationAdd with its message and status
                // code.
                resultListener.enqueueService(ServiceType.integrationAdd, "onFailure() exceptionMsg: " + e.getMessage() + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onSuccess(VerifyCallIntegrationAddResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(result);
                StringBuilder logMessage = new StringBuilder("onSuccess()\t");
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    resultListener.queueResult(ServiceType.integrationAdd);
                } else {
                    if (result == null) {
                        logMessage.append("result = null");
                    } else {
                        logMessage.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());
                    }
                    resultListener.enqueueService(ServiceType.integrationAdd, logMessage.toString());
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

            }
        };
        if (!sessionCreated) {
            ArrayList<Object> requestList = new ArrayList<>();
            // The five arguments are parked in parameter order, and the replay casts them back by
            // the same indexes.
            requestList.add(type);
            requestList.add(refId);
            requestList.add(data);
            requestList.add(idReg);
            requestList.add(addReg);

            HashMap<ServiceType, ArrayList<Object>> serviceData = new HashMap<>();
            serviceData.put(ServiceType.integrationAdd, requestList);

            waitingRequests.add(serviceData);
        } else {
            integrationAdd.toString();

            try {
                // This catch covers any exception during setup, not only ApiException.
                ServiceApis.getInstance().getVerifyApi().apiVerifyIntegrationAddPostAsync(integrationAdd, integrationCallBack);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Do not use for now.
     */
    public void speedCheck() {
        SignedMessageBaseRequest speedStart = new SignedMessageBaseRequest();
        BaseRequest data = new BaseRequest();
        speedStart.setMessage(data);
        speedStart.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        Calendar a = Calendar.getInstance();
    }


    /**
     * Common status check service call
     */
    public void checkServiceStatus() {
        // Blocking status check, called once per certificate attempt. max is the size of the
        // backoffice certificate list, and the counter counts the calls made on this instance.
        int max = EnVerifyApi.getBackofficeCertificatesListSize();
        statusCheckCount++;
        try {
            // A null response, or a null success flag inside it, throws NullPointerException,
            // which the ApiException catch below does not handle.
            CoreStatusResponse result = ServiceApis.getInstance().getStatusApi().apiStatusGetGet();
            result.isIsSuccessful();

            // Any success marks the certificate valid and fires the success callback, whatever the
            // count.
            if (result.isIsSuccessful()) {
                EnVerifyApi.getInstance().setIsCertificateValid(true);
                IDVerifyCallbackImpl.getInstance().onCertificateSucceed();
            } else if (!result.isIsSuccessful() && statusCheckCount == max) {
                EnVerifyApi.getInstance().setIsCertificateValid(false);
            }

        } catch (ApiException e) {
            // An exception marks the certificate invalid every time, but the failure callback
            // fires only when the count equals max. With 3 certificates, exceptions on calls 1 and
            // 2 stay silent, and call 3 fires onCertificateFailed.
            EnVerifyApi.getInstance().setIsCertificateValid(false);
            if (statusCheckCount == max) {
                IDVerifyCallbackImpl.getInstance().onCertificateFailed();
            }
            e.printStackTrace();
        }
    }

    public Boolean isServiceCallStopped() {
        // Only reports the flag; the request methods do not read it.
        return serviceStopped;
    }

    public void stopServiceCall() {
        this.serviceStopped = true;
    }


    /**
     * Common barcode related service call
     */
    public void readBarcode(String content, ApiCallback<VerifyMobileDocumentBarcodeReadResponse> callback) {

        // The same content is set both in the signed message and on the envelope.
        VerifyMobileSignedMessageDocumentBarcodeReadRequest signedBarcode = new VerifyMobileSignedMessageDocumentBarcodeReadRequest();
        VerifyMobileDocumentBarcodeReadRequest barcode = new VerifyMobileDocumentBarcodeReadRequest();
        barcode.content(content);
        signedBarcode.content(content);
        signedBarcode.setMessage(barcode);
        signedBarcode.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(barcode));

        signedBarcode.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyBarcodeReadPostAsync(signedBarcode, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }


    }

    public void verifyBarcode(String identityNo, String barcode, ApiCallback<BaseResponse> callback) {
        // Checks a barcode against an identity number; both go inside the signed message.
        SignedMessageVerifyMobileDocumentBarcodeVerifyRequest request = new SignedMessageVerifyMobileDocumentBarcodeVerifyRequest();
        VerifyMobileDocumentBarcodeVerifyRequest data = new VerifyMobileDocumentBarcodeVerifyRequest();
        data.setIdentityNo(identityNo);
        data.setBarcode(barcode);

        request.setMessage(data);
        request.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        request.toString();
        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyBarcodeVerifyPostAsync(request, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }


    /**
     * Common call-end service call
     */
    public void getCallEndResult() {
        // Asks for the call result with an empty message. It is parked without arguments when no
        // session exists and replayed through this same method.
        SignedMessageBaseRequest endResultData = new SignedMessageBaseRequest();
        BaseRequest data = new BaseRequest();
        endResultData.setMessage(data);
        endResultData.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        ApiCallback callback = new ApiCallback<VerifyCallResultResponse>() {

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(e);
                resultListener.enqueueService(ServiceType.callEndResult, "onFailure() exceptionMsg: " + e.getMessage() + "\tstatusCode: " + statusCode);
            }

            @Override
            public void onSuccess(VerifyCallResultResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(result);

                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    // A confirmed success with no data still gives listeners an empty result
                    // model, so they always receive a model instead of null.
                    if (result.getData() == null)
                        resultListener.queueResultWithData(ServiceType.callEndResult, new VerifyCallResultModel());
                    else resultListener.queueResultWithData(ServiceType.callEndResult, result.getData());
                } else resultListener.enqueueService(ServiceType.callEndResult, new VerifyCallResultModel());
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

            }
        };

        endResultData.toString();

        if (!sessionCreated) {
            ArrayList<Object> requestData = new ArrayList<>();
            HashMap<ServiceType, ArrayList<Object>> serviceData = new HashMap<>();

            serviceData.put(ServiceType.callEndResult, requestData);

            waitingRequests.add(serviceData);
        } else {
            try {
                ServiceApis.getInstance().getVerifyApi().apiVerifyResultGetPostAsync(endResultData, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Sends the handicapped flag only when a session exists; otherwise nothing is sent or parked
     * and no callback fires.
     */
    public void sessionUpdate(boolean handicapped) {
        SignedMessageVerifyCallSessionHandicappedRequest sessionUpdateRequest = new SignedMessageVerifyCallSessionHandicappedRequest();
        VerifyCallSessionHandicappedRequest data = new VerifyCallSessionHandicappedRequest();
        data.setHandicapped(handicapped);

        sessionUpdateRequest.setMessage(data);
        sessionUpdateRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        ApiCallback callback = new ApiCallback<VerifyCallSessionHandicappedResponse>() {

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(e);
                // A failure is logged to the server and reported under sessionUpdate with only the
                // exception message.
                postCallLog("A_SESSION_UPDATE_FAILED", e.getMessage());
                resultListener.enqueueService(ServiceType.sessionUpdate, e.getMessage());

            }

            @Override
            public void onSuccess(VerifyCallSessionHandicappedResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(result);
                StringBuilder logMessage = new StringBuilder("onSuccess()\t");
                if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    postCallLog("A_SESSION_UPDATE_SUCCEED", "");
                    // A success passes the whole response under sessionUpdate after the success
                    // log has been started.
                    resultListener.queueResultWithData(ServiceType.sessionUpdate, result);
                } else {
                    if (result == null) {
                        logMessage.append("result = null");
                    } else {
                        logMessage.append("result.isIsSuccessful() = ").append(result.isIsSuccessful());
                    }
                    postCallLog("A_SESSION_UPDATE_FAILED", logMessage.toString());
                    resultListener.enqueueService(ServiceType.sessionUpdate, logMessage.toString());
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

            }
        };

        if (sessionCreated) {
            sessionUpdateRequest.toString();

            try {
                ServiceApis.getInstance().getVerifyApi().apiVerifySessionUpdatePostAsync(sessionUpdateRequest, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Closes the session on the server only when one exists; otherwise the call is dropped without
     * any callback. The finished flag sets both the request and the way the response is judged.
     */
    public void callSessionClose(boolean finished) {
        SignedMessageVerifyCallSessionCloseRequest sessionCloseRequest = new SignedMessageVerifyCallSessionCloseRequest();
        VerifyCallSessionCloseRequest data = new VerifyCallSessionCloseRequest();
        data.setFinished(finished);

        sessionCloseRequest.setMessage(data);
        sessionCloseRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(data));

        ApiCallback callback = new ApiCallback<VerifyCallSessionCloseResponse>() {

            @Override
            public void onFailure(ApiException e, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(e);
                resultListener.enqueueService(ServiceType.closeSession, e.getMessage());
            }

            @Override
            public void onSuccess(VerifyCallSessionCloseResponse result, int statusCode, Map<String, List<String>> responseHeaders) {
                Objects.toString(result);
                // an unfinished close is reported as succeeded without checking the result
                if (!finished) {
                    // With finished set to false, any onSuccess is reported as a success, even a
                    // null result.
                    resultListener.queueResultWithData(ServiceType.closeSession, result);
                } else if (result != null && result.isIsSuccessful() != null && result.isIsSuccessful()) {
                    resultListener.queueResultWithData(ServiceType.closeSession, result);
                } else {
                    // Builds a failure text for a finished close: a null response, a null inner
                    // result, or the server's message, in that order.
                    resultListener.enqueueService(ServiceType.closeSession, result == null ? "result = null"
                            : result.getResult() == null ? "result.getResult() = null" : result.getResult().getMessage());
                }
            }

            @Override
            public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

            }

            @Override
            public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

            }
        };

        if (sessionCreated) {
            sessionCloseRequest.toString();

            try {
                ServiceApis.getInstance().getVerifyApi().apiVerifySessionClosePostAsync(sessionCloseRequest, callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // endregion


    //region SessionInfoAdd class

    /**
     * Callback of the SessionInfoAdd request.
     */
    class SessionInfoAddCallback implements ApiCallback<VerifySessionInfoResponse> {
        @Override
        public void onFailure(ApiException e, int i, Map<String, List<String>> map) {
            // Failures of session info are only printed.
            e.printStackTrace();
        }

        @Override
        public void onSuccess(VerifySessionInfoResponse verifySessionInfoResponse, int i, Map<String, List<String>> map) {
            // The response is only printed; no state changes and nothing is reported.
            System.out.println(verifySessionInfoResponse);
        }

        @Override
        public void onUploadProgress(long l, long l1, boolean b) {

        }

        @Override
        public void onDownloadProgress(long l, long l1, boolean b) {

        }
    }
    //endregion

    //region ServiceCall-Callback class

    /**
     * Callback of the auth/token request sent with a given user name.
     */
    class AuthTokenCallback implements ApiCallback<AuthTokenResponse> {

        // auth/token request this callback was created for
        SignedMessageAuthTokenRequest masterAuthRequest = null;

        public AuthTokenCallback(SignedMessageAuthTokenRequest masterRequest) {
            // The field starts as null, so the conditional stores masterRequest.
            this.masterAuthRequest = (masterAuthRequest == null) ? masterRequest : masterAuthRequest;
        }

        @Override
        public void onFailure(ApiException e, int i, Map<String, List<String>> map) {
            // A token request sent through initAuth2TokenWithUserName reports neither failure nor
            // success to resultListener.
            e.printStackTrace();
        }

        @Override
        public void onSuccess(AuthTokenResponse result, int i, Map<String, List<String>> map) {
            Objects.toString(result);
        }

        @Override
        public void onUploadProgress(long l, long l1, boolean b) {

        }

        @Override
        public void onDownloadProgress(long l, long l1, boolean b) {

        }
    }

    //EndRegion
    class CallLogAddCallback implements ApiCallback<BaseResponse> {

        @Override
        public void onFailure(ApiException e, int i, Map<String, List<String>> map) {
            // Log failures are ignored; only the exception's string form is built.
            e.toString();
        }

        @Override
        public void onSuccess(BaseResponse baseResponse, int i, Map<String, List<String>> map) {
        }

        @Override
        public void onUploadProgress(long l, long l1, boolean b) {

        }

        @Override
        public void onDownloadProgress(long l, long l1, boolean b) {

        }
    }

    /**
     * Requests the non-ICAO document categories with the subject type "Mobile". The caller's
     * callback receives the list.
     */
    public void getNonIcaoDocTypes(ApiCallback<VerifyInfoDocumentCategoryResponse> callback) {

        SignedMessageVerifyDocumentCategoryGetRequest categoryRequest = new SignedMessageVerifyDocumentCategoryGetRequest();
        VerifyDocumentCategoryGetRequest category = new VerifyDocumentCategoryGetRequest();

        category.subjectType("Mobile");
        categoryRequest.setMessage(category);
        categoryRequest.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(category));

        categoryRequest.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyDocumentCategoryGetPostAsync(categoryRequest, callback);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the KYB document category list with an empty signed message. Not gated by
     * sessionCreated.
     */
    public void verifyDocumentKYBCategoryList(ApiCallback<VerifyInfoDocumentKYBCategoryListResponse> cb) {

        SignedMessageBaseRequest req = new SignedMessageBaseRequest();
        BaseRequest empty = new BaseRequest();
        req.setMessage(empty);
        req.setSignature(RequestHelpers.getInstance().getMessageSignatureModel(empty));

        req.toString();

        try {
            ServiceApis.getInstance().getVerifyApi().apiVerifyDocumentKYBCategoryListPostAsync(req, cb);
        } catch (ApiException e) {
            e.printStackTrace();
        }

    }

    //endregion

    /**
     * END OF COMMON service call
     */
    public enum ServiceType {
        /**
         * Keys for result reporting and for the parking list. The session add replay handles only
         * roomID, customerIDDoc, customerChip, customerFace, callLogAdd, integrationAdd and
         * callEndResult.
         */
        authToken,
        callSession,
        customerIDDoc,
        customerChip,
        customerFace,
        integrationAdd,
        roomID,
        callLogAdd,
        closeSession,
        callEndResult,
        getSetting,
        videoAdd,
        signing,
        sessionUpdate,
        nonIcao
    }


}
