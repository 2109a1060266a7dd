/*
 * Bridges the React Native JavaScript layer to the SDK. The @ReactMethod calls set tokens and
 * actor id, build the init config, query init status, and forward app, page, login and
 * notification events to the EvamEventManager singleton obtained from the application context.
 * Promise-based methods resolve after the SDK call returns and reject with any caught exception.
 * Events travelling back to JS are posted as EventEmitTask runnables on FcmEventEmitter.INSTANCE's
 * main handler rather than emitted directly. The constructor registers the module for activity
 * callbacks, so onNewIntent sees notification intents.
 */
package com.lanranex.rnsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.lanranex.evamsdk.Evam;
import com.lanranex.evamsdk.EvamEventType;
import com.lanranex.evamsdk.InitializeStatusType;
import com.lanranex.evamsdk.SendLifeCycleEventStatus;
import com.lanranex.evamsdk.EvamEventManager;
import com.lanranex.evamsdk.model.AppCommunicationItemAction;
import com.lanranex.evamsdk.model.EvamInitConfig;
import com.lanranex.evamsdk.model.NotificationCommunicationItem;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import unnamed.AuthStore;
import unnamed.EventEmitTask;
import unnamed.EventParams;
import unnamed.FcmEventEmitter;
import unnamed.EvamInitConfigBuilder;
import unnamed.InAppCallback;
import unnamed.InitRunnable;

public class EvamRNSdkModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    public EvamRNSdkModule(ReactApplicationContext reactContext) {
        super(reactContext);
        // The field is assigned before this module is registered as an activity listener, because
        // onNewIntent reads it.
        this.reactContext = reactContext;
        getReactApplicationContext().addActivityEventListener(this);
        initSharedInstance(reactContext);
    }

    /**
     * Forwards one in-app action for eventName to JS through postInAppEvent; the Kotlin Unit
     * return type suits a callback signature, and the value actually returned is null.
     */
    public static Unit onInAppAction(String eventName, AppCommunicationItemAction appCommunicationItemAction) {
        postInAppEvent(eventName, appCommunicationItemAction);
        return null;
    }

    /**
     * Queues an InitRunnable carrying the React context onto the emitter's main handler; the lock
     * covers only the post, and the runnable executes later, so the log line can run first.
     */
    private void initSharedInstance(final ReactApplicationContext reactContext) {
        FcmEventEmitter evamHandler = FcmEventEmitter.INSTANCE;
        synchronized (evamHandler) {
            evamHandler.mainHandler.post(new InitRunnable(0, evamHandler, reactContext));
        }
        Log.e(TAG, "initialized, reactContext: " + reactContext);
    }

    static private void postInAppEvent(String eventName, AppCommunicationItemAction appCommunicationItemAction) {
        String link = appCommunicationItemAction.getLink();
        String type = appCommunicationItemAction.getType();
        HashMap<String, String> args = EventParams.of("Type", type, "Link", link);
        args.put("EventName", eventName);
        FcmEventEmitter evamHandler = FcmEventEmitter.INSTANCE;
        evamHandler.mainHandler.post(new EventEmitTask(evamHandler, "EVAM_IN_APP_EVENT", args));
    }

    private static final String TAG = "EvamRN SdkModule";
    private final ReactApplicationContext reactContext;

    /**
     * Flattens params to strings and reads the fixed keys actorId, applicationName, pushToken,
     * uuid, code and scenario, so a missing key is passed as null. The four public wrappers below
     * pass either all flags false or exactly one true; exceptions propagate so the caller can
     * reject its promise.
     */
    private void generateSendNotificationEvent(ReadableMap params, Boolean isButtonClicked,
                                               Boolean isBodyClicked, Boolean isDismissed, String buttonUrl) {
        Application application = (Application) reactContext.getApplicationContext();
        HashMap<String, String> data = toHashMap(params);
        String.format("Event Params: %s", data.toString());
        EvamEventManager evamEventManager = EvamEventManager.Companion.getInstance(application);
        evamEventManager.sendNotificationEvent(application, data.get("actorId"), data.get("applicationName"), data.get("pushToken"), data.get("uuid"), data.get("code"), data.get("scenario"), buttonUrl, isButtonClicked, isBodyClicked, isDismissed);
    }

    @Override
    public String getName() {
        // React Native exposes the module to JS under this name.
        return "EvamSdkModule";
    }

    /**
     * Present so the JS event-emitter wrapper can call it; the body is empty, so no subscription
     * count is kept.
     */
    @ReactMethod
    public void addListener(String eventName) {
    }

    @ReactMethod
    public void removeListeners(Integer count) {
    }

    /**
     * Only stores the token on the shared SDK instance; nothing is sent from here.
     */
    @ReactMethod
    public void setPushToken(String pushToken, Promise promise) {
        try {
            Evam evam = Evam.instance;
            evam.pushToken = pushToken;
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            Log.e(TAG, "Set push token request failed!", e);
        }
    }

    @ReactMethod
    public void setAuthorizationToken(String authorizationToken, Promise promise) {
        // A null token throws inside the try, so the promise is rejected rather than the call
        // crashing.
        try {
            // An empty token keeps the previously stored one
            if (authorizationToken.length() > 0) {
                AuthStore.authorizationToken = authorizationToken;
            }
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            Log.e(TAG, "Set authorization token request failed!", e);
        }
    }

    @ReactMethod
    public void changeActorId(String actorId, Promise promise) {
        try {
            Evam evam = Evam.instance;
            evam.setActorId(reactContext, actorId);
            // Resolves with the formatted id, e.g. actorId "u42" gives "New ActorId: [u42]".
            promise.resolve(String.format("New ActorId: [%s]", actorId));
        } catch (Exception e) {
            promise.reject(e);
            Log.e(TAG, "Actor id cannot be change!", e);
        }
    }

    @ReactMethod
    public void isInitialized(Promise promise) {
        try {
            Evam evam = Evam.instance;
            // Resolves true only for INITIALIZED; every other status, including one still in
            // progress, gives false.
            promise.resolve(evam.getInitStatus() == InitializeStatusType.INITIALIZED);
        } catch (Exception e) {
            promise.reject(e);
            Log.e(TAG, "isInitialized request failed!", e);
        }
    }

    @ReactMethod
    public void getInitializeStatus(Promise promise) {
        try {
            Evam evam = Evam.instance;
            // Resolves with the status enum's string form.
            promise.resolve(evam.getInitStatus().toString());
        } catch (Exception e) {
            promise.reject(e);
            Log.e(TAG, "Initialize status request failed!", e);
        }
    }

    @ReactMethod
    public void initializeEvamSdk(
            String apiUri,
            String realTimeUri,
            String authorization,
            String applicationName,
            String actorId,
            boolean enableLocationFeatures,
            boolean sendAppLifeCycleEvents,
            boolean enableActivityNameToEventTypeMapping,
            boolean disableCaching,
            boolean offlineModeOn,
            boolean withDiskDetails,
            boolean forceInitialize,
            boolean sendInstallEvent,
            Promise promise) {
        // Each JS argument maps onto one builder field; note the renamings realTimeUri to
        // listenerUri, offlineModeOn to batteryStatusRequired and withDiskDetails to
        // diskCapacityRequired.
        try {
            Application application = (Application) reactContext.getApplicationContext();
            EvamInitConfigBuilder builder = new EvamInitConfigBuilder();
            builder.application = application;
            builder.apiUri = apiUri;
            builder.listenerUri = realTimeUri;
            builder.authorization = authorization;
            builder.applicationName = applicationName;
            builder.actorId = actorId;
            // Each lifecycle boolean becomes ENABLED when true and DISABLED when false.
            builder.sendApplicationLifeCycleEventStatus = sendAppLifeCycleEvents ? SendLifeCycleEventStatus.ENABLED : SendLifeCycleEventStatus.DISABLED;
            builder.sendActivityLifeCycleEventStatus = enableActivityNameToEventTypeMapping ? SendLifeCycleEventStatus.ENABLED : SendLifeCycleEventStatus.DISABLED;
            builder.offlineCachingDisabled = disableCaching;
            builder.batteryStatusRequired = offlineModeOn;
            builder.diskCapacityRequired = withDiskDetails;
            builder.forceInitialize = forceInitialize;
            builder.sendInstallEventEnabled = sendInstallEvent;
            EvamInitConfig config = builder.build();
            Evam evam = Evam.instance;
            evam.initialize(config);
            // The resolved value is the status read right after initialize returns.
            promise.resolve(evam.getInitStatus().toString());
        } catch (Exception e) {
            promise.reject(e);
            Log.e(TAG, "Initialize request failed!", e);
        }
    }


    @ReactMethod
    public void sendEvent(String eventName, ReadableMap params, String screenName, Promise promise) {
        try {
            // Params are converted on the calling thread so the lambda captures a plain map.
            HashMap<String, Object> data = params.toHashMap();
            String.format("Event [%s] received. Params: %s", eventName, data.toString());
            Application application = (Application) reactContext.getApplicationContext();
            // Captured now, not on the UI thread, and null when React has no current activity.
            Activity activity = getCurrentActivity();
            // handleEvent runs later on the UI thread, so the promise resolves true before it
            // executes and an exception thrown inside it cannot reject the promise.
            UiThreadUtil.runOnUiThread(() -> {
                EvamEventManager evamEventManager = EvamEventManager.Companion.getInstance(application);
                evamEventManager.handleEvent(activity, eventName, data, screenName, new InAppCallback(eventName));
            });
            String.format("Event [%s] has been successfully sent.", eventName);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            Log.e(TAG, "Event cannot be sent!", e);
        }
    }

    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // Constants are read by React Native when the module is exposed to JS, so this is a
        // snapshot of the Firebase Messaging auto-init flag at that time.
        boolean isAutoInitEnabled = FirebaseMessaging.getInstance().isAutoInitEnabled();
        constants.put("isAutoInitEnabled", isAutoInitEnabled);
        return constants;
    }

    @Override
    public void onNewIntent(Intent intent) {
        ReactApplicationContext reactContext = this.reactContext;
        EvamEventManager evamEventManager = EvamEventManager.Companion.getInstance(reactContext);
        Bundle extras = intent.getExtras();
        // The item is used only when the extra exists and is a NotificationCommunicationItem;
        // otherwise every field below stays null.
        Serializable serializable = extras != null ? extras.getSerializable("arg_notification_item") : null;
        NotificationCommunicationItem notificationCommunicationItem = serializable instanceof NotificationCommunicationItem ? (NotificationCommunicationItem) serializable : null;
        boolean isClicked = intent.getBooleanExtra("arg_notification_on_clicked_self", false);
        String code = notificationCommunicationItem != null ? notificationCommunicationItem.getCode() : null;
        String uuid = notificationCommunicationItem != null ? notificationCommunicationItem.getUuid() : null;
        String applicationName = notificationCommunicationItem != null ? notificationCommunicationItem.getApplicationName() : null;
        String pushToken = notificationCommunicationItem != null ? notificationCommunicationItem.getPushToken() : null;
        String actorId = notificationCommunicationItem != null ? notificationCommunicationItem.getActorId() : null;

        // A self-click reports the item with each null field replaced by an empty string, so an
        // intent without an item still reports with all-empty identifiers.
        if (isClicked) {
            evamEventManager.sendNotification(evamEventManager.getContext(),
                    actorId == null ? "" : actorId, applicationName == null ? "" : applicationName,
                    pushToken == null ? "" : pushToken, uuid != null ? uuid : "", code != null ? code : "",
                    "", null, false, true);
        }

        String buttonAction = intent.getStringExtra("arg_notification_action_button_action_detail");
        String intentType = intent.getStringExtra("arg_notification_action_button_action_type");
        // Independent of the click report: both button extras must be non-empty before a Type/Link
        // payload is posted tagged EVAM_PUSH_EVENT.
        if (!TextUtils.isEmpty(intentType) && !TextUtils.isEmpty(buttonAction)) {
            HashMap<String, String> args = EventParams.of("Type", intentType, "Link", buttonAction);
            FcmEventEmitter evamHandler = FcmEventEmitter.INSTANCE;
            evamHandler.mainHandler.post(new EventEmitTask(evamHandler, "EVAM_PUSH_EVENT", args));
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {

    }

    /**
     * Converts every value to a string; non-strings go through String.valueOf, so a JS number 3 (a
     * Double after toHashMap) becomes "3.0" and a null value becomes "null".
     */
    private HashMap<String, String> toHashMap(ReadableMap readableMap) {
        Map<String, Object> sourceMap = readableMap.toHashMap();
        HashMap<String, String> destinationMap = new HashMap<>();
        for (Map.Entry<String, Object> entry : sourceMap.entrySet()) {
            String value = entry.getValue() instanceof String ? (String) entry.getValue() : String.valueOf(entry.getValue());
            destinationMap.put(entry.getKey(), value);
        }
        return destinationMap;
    }

    /**
     * Sends the fixed APP_BACKGROUND event name with no extra params.
     */
    @ReactMethod
    public void sendAppBackgroundEvent(Promise promise) {
        try {
            Application application = (Application) reactContext.getApplicationContext();
            EvamEventManager evamEventManager = EvamEventManager.Companion.getInstance(application);
            evamEventManager.generateSendEvent(application, EvamEventType.APP_BACKGROUND.getEventName());
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            Log.e(TAG, "App background event cannot be sent!");
        }
    }

    /**
     * Sends the fixed APP_FOREGROUND event name with no extra params.
     */
    @ReactMethod
    public void sendAppForegroundEvent(Promise promise) {
        try {
            Application application = (Application) reactContext.getApplicationContext();
            EvamEventManager evamEventManager = EvamEventManager.Companion.getInstance(application);
            evamEventManager.generateSendEvent(application, EvamEventType.APP_FOREGROUND.getEventName());
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            Log.e(TAG, "App foreground event cannot be sent!");
        }
    }

    /**
     * Takes no promise, so JS gets no result and a failure is only logged.
     */
    @ReactMethod
    public void sendLoginEvent() {
        try {
            Application application = (Application) reactContext.getApplicationContext();
            EvamEventManager evamEventManager = EvamEventManager.Companion.getInstance(application);
            evamEventManager.generateSendEvent(application, EvamEventType.LOGIN.getEventName());
        } catch (Exception e) {
            Log.e(TAG, "Login event cannot be sent!");
        }
    }

    @ReactMethod
    public void sendPageInEvent(String screenName, Promise promise) {
        try {
            Application application = (Application) reactContext.getApplicationContext();
            EvamEventManager evamEventManager = EvamEventManager.Companion.getInstance(application);
            // The params take their default (a new map) and screenName is passed through.
            evamEventManager.generateSendEvent(application, EvamEventType.PAGE_IN.getEventName(), new HashMap<>(), screenName);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            Log.e(TAG, "page in event cannot be sent!");
        }
    }

    /**
     * Mirrors sendPageInEvent with the PAGE_OUT event name.
     */
    @ReactMethod
    public void sendPageOutEvent(String screenName, Promise promise) {
        try {
            Application application = (Application) reactContext.getApplicationContext();
            EvamEventManager evamEventManager = EvamEventManager.Companion.getInstance(application);
            evamEventManager.generateSendEvent(application, EvamEventType.PAGE_OUT.getEventName(), new HashMap<>(), screenName);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
            Log.e(TAG, "page out event cannot be sent!");
        }
    }

    @ReactMethod
    public void sendReceivedEvent(ReadableMap params, Promise promise) {
        try {
            // All flags false and no button URL report a plain receipt.
            generateSendNotificationEvent(params, false, false, false, null);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void sendButtonClickEvent(ReadableMap params, String buttonUrl, Promise promise) {
        try {
            // Only the button flag is set, and the clicked button's URL is passed through.
            generateSendNotificationEvent(params, true, false, false, buttonUrl);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void sendBodyClickEvent(ReadableMap params, Promise promise) {
        try {
            // Only the body-click flag is set.
            generateSendNotificationEvent(params, false, true, false, null);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
        }
    }

    @ReactMethod
    public void sendDismissedEvent(ReadableMap params, Promise promise) {
        try {
            // Only the dismissed flag is set.
            generateSendNotificationEvent(params, false, false, true, null);
            promise.resolve(true);
        } catch (Exception e) {
            promise.reject(e);
        }
    }
}
