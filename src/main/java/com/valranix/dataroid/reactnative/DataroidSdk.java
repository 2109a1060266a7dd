/*
 * Bridges a React Native JavaScript layer to a native analytics client held in the static
 * appConnectInstance, which the host application must build by calling the static init before any
 * bridge method runs. The bridge methods, apart from deeplinkHandlerRegistered, post their work to
 * the Android UI thread. There they turn ReadableMap payloads into SDK attribute objects, call the
 * client, and answer the JavaScript callback with a map whose success flag is true, or false with
 * the exception's class name and message. Custom attributes arrive as a map from names to {type,
 * value} entries and are decoded by the same switch logic in several places. Deep links taken from
 * activity intents are held in a static field until JavaScript registers a handler, and are then
 * emitted as a device event. Inbox messages go back to JavaScript as maps, with their type names
 * translated and their timestamps written in UTC.
 */
package com.valranix.dataroid.reactnative;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.apm.AppConnectAPMConfig;
import com.valranix.appconnect.sdk.autocollect.AppConnectAutoCaptureConfig;
import com.valranix.appconnect.sdk.autocollect.component.Coordinates;
import com.valranix.appconnect.sdk.autocollect.gesture.TouchPoint;
import com.valranix.appconnect.sdk.core.event.AttributeBuilder;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.core.event.ButtonClickAttributes;
import com.valranix.appconnect.sdk.core.event.CartAttributes;
import com.valranix.appconnect.sdk.core.event.ClearCartAttributes;
import com.valranix.appconnect.sdk.core.event.CustomerAttributes;
import com.valranix.appconnect.sdk.core.event.DeeplinkLaunchedAttributes;
import com.valranix.appconnect.sdk.core.event.DoubleTapAttributes;
import com.valranix.appconnect.sdk.core.event.HttpCallAttributes;
import com.valranix.appconnect.sdk.core.event.LongPressAttributes;
import com.valranix.appconnect.sdk.core.event.NetworkErrorAttributes;
import com.valranix.appconnect.sdk.core.event.Product;
import com.valranix.appconnect.sdk.core.event.PurchaseAttributes;
import com.valranix.appconnect.sdk.core.event.ScreenTrackingAttributes;
import com.valranix.appconnect.sdk.core.event.SearchAttributes;
import com.valranix.appconnect.sdk.core.event.StartCheckoutAttributes;
import com.valranix.appconnect.sdk.core.event.SwipeAttributes;
import com.valranix.appconnect.sdk.core.event.TextChangeAttributes;
import com.valranix.appconnect.sdk.core.event.ToggleChangeAttributes;
import com.valranix.appconnect.sdk.core.event.TouchAttributes;
import com.valranix.appconnect.sdk.core.event.ViewCategoryAttributes;
import com.valranix.appconnect.sdk.core.event.ViewProductAttributes;
import com.valranix.appconnect.sdk.core.event.WishListAttributes;
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessagingConfig;
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig;
import com.valranix.appconnect.sdk.inbox.InboxMessage;
import com.valranix.appconnect.sdk.inbox.InboxQuery;
import com.valranix.appconnect.sdk.location.AppConnectGeofencing;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectCertificatePinningConfig;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectNetworkConfig;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig;
import com.valranix.appconnect.sdk.snapshot.AppConnectSnapshotConfig;
import com.valranix.appconnect.sdk.util.AppConnectLogConfig;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeArray;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.module.annotations.ReactModule;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import unnamed.CreateMessageSubscriber;
import unnamed.DeleteMessageCallback;
import unnamed.DeleteMessageSubscriber;
import unnamed.InboxMessagesCallback;
import unnamed.ReadMessageCallback;
import unnamed.UpdateMessageSubscriber;

/**
 * Registered under NAME, and a LifecycleEventListener so that onHostResume can retry delivery of a
 * stored deep link each time the host activity resumes.
 */
@ReactModule(name = DataroidSdk.NAME)
public class DataroidSdk extends ReactContextBaseJavaModule implements LifecycleEventListener {
    /**
     * Returned by getName; JavaScript finds the native module by this exact string, so changing it
     * breaks every JavaScript call site.
     */
    public static final String NAME = "DataroidSdk";

    /**
     * Device event name under which sendDeeplinkEvent emits the stored link as a plain URI string;
     * JavaScript listeners must subscribe to exactly this name.
     */
    private static final String DEEPLINK_EVENT_NAME = "DATAROID_DEEPLINK_EVENT";
    private static final String CREATE_MESSAGE_EVENT_NAME = "DATAROID_CREATE_MESSAGE_EVENT";
    private static final String DELETE_MESSAGE_EVENT_NAME = "DATAROID_DELETE_MESSAGE_EVENT";
    private static final String UPDATE_MESSAGE_EVENT_NAME = "DATAROID_UPDATE_MESSAGE_EVENT";

    /**
     * Used only by setSessionDropDuration to turn the seconds given by JavaScript into
     * milliseconds, so 30 becomes 30000.
     */
    private static final int SECONDS_TO_MILLISECONDS_CONVERSION_FACTOR = 1000;

    /**
     * Passed to the builder through withFramework in init, marking the client as created by this
     * React Native wrapper.
     */
    private static final String FRAMEWORK = "REACT_NATIVE";

    /**
     * Static so that init, which native application code calls without a module instance, and
     * every module instance share one client. It stays null until init runs, so a bridge call made
     * earlier throws NullPointerException inside its try block and reaches JavaScript as an error
     * map named NullPointerException.
     */
    private static AppConnect appConnectInstance;
    /**
     * Holds the URI of the latest VIEW intent until sendDeeplinkEvent emits and clears it. A
     * second link that arrives before delivery replaces the first, so only the most recent
     * undelivered link is ever sent.
     */
    private static String storedDeeplink;

    /**
     * Becomes true once JavaScript calls deeplinkHandlerRegistered; until then sendDeeplinkEvent
     * keeps any stored link instead of emitting it. It is per instance, while the stored link is
     * static.
     */
    private boolean hasDeeplinkEventListener = false;

    /**
     * Used to find the current activity for screen tracking, to reach the JavaScript event emitter
     * for deep links, and as the context handed to the inbox message subscribers.
     */
    private final ReactApplicationContext reactContext;

    /**
     * Registers itself as a lifecycle listener while it is built, so onHostResume is called from
     * the first resume after this module exists.
     */
    public DataroidSdk(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Reads customerId, copies each optional profile field that is present, adds the typed custom
     * attributes, and only then calls setCustomer. A parse or cast failure at any step therefore
     * leaves the customer unchanged and reports the exception instead.
     */
    @ReactMethod
    public void setUser(ReadableMap customerData, ReadableMap customAttributes, Callback callback) {
        // The work is posted to the UI thread, so the bridge call returns at once and the callback
        // fires later from that thread, after the client call has finished.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String customerId = customerData.getString("customerId");

                    CustomerAttributes attrs = new CustomerAttributes();

                    // A field is copied only when its key exists and its value is not null, so an
                    // omitted field and an explicit null both leave that attribute unset.
                    if (customerData.hasKey("email") && !customerData.isNull("email")) {
                        attrs.setEmail(customerData.getString("email"));
                    }

                    if (customerData.hasKey("phoneNumber") && !customerData.isNull("phoneNumber")) {
                        attrs.setPhoneNumber(customerData.getString("phoneNumber"));
                    }

                    if (customerData.hasKey("nationalId") && !customerData.isNull("nationalId")) {
                        attrs.setNationalId(customerData.getString("nationalId"));
                    }

                    if (customerData.hasKey("firstName") && !customerData.isNull("firstName")) {
                        attrs.setFirstName(customerData.getString("firstName"));
                    }

                    if (customerData.hasKey("lastName") && !customerData.isNull("lastName")) {
                        attrs.setLastName(customerData.getString("lastName"));
                    }

                    if (customerData.hasKey("gender") && !customerData.isNull("gender")) {
                        attrs.setGender(customerData.getString("gender"));
                    }

                    if (customerData.hasKey("dateOfBirth") && !customerData.isNull("dateOfBirth")) {
                        // dateOfBirth uses the date-only pattern yyyy-MM-dd in the device's
                        // default time zone, unlike custom date attributes, which need a full
                        // timestamp. A string that does not begin in this form throws
                        // ParseException, which JavaScript receives with name ParseException.
                        attrs.setDateOfBirth(new SimpleDateFormat("yyyy-MM-dd").parse(customerData.getString("dateOfBirth")));
                    }

                    // A null customAttributes map means no custom attributes; the customer is
                    // still set with only the profile fields.
                    if (customAttributes != null) {
                        Iterator<Map.Entry<String, Object>> entryIterator = customAttributes.getEntryIterator();
                        while (entryIterator.hasNext()) {
                            Map.Entry<String, Object> entry = entryIterator.next();
                            String attributeName = entry.getKey();
                            // Each entry's value must itself be a map carrying a type key; a plain
                            // string or number in its place fails this cast with
                            // ClassCastException, and the whole call is reported as failed.
                            ReadableMap objectMap = (ReadableMap) entry.getValue();

                            // A switch on a null string throws NullPointerException, so an entry
                            // whose type is missing or null aborts the call. A type string that
                            // matches no case is skipped without any error.
                            switch (objectMap.getString("type")) {
                                case "string":
                                    attrs.put(attributeName, objectMap.getString("value"));
                                    break;
                                case "number":
                                    // Values of type number are read through getInt and stored as
                                    // an Integer.
                                    attrs.put(attributeName, objectMap.getInt("value"));
                                    break;
                                case "boolean":
                                    attrs.put(attributeName, objectMap.getBoolean("value"));
                                    break;
                                case "date":
                                    String dateString = objectMap.getString("value");
                                    // Timestamps must have milliseconds and an ISO 8601 zone at
                                    // the end, which is the form produced by JavaScript's
                                    // Date.toISOString with its trailing Z.
                                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
                                    Date date = dateFormat.parse(dateString);
                                    attrs.put(attributeName, date);
                                    break;
                                // An amount entry such as {type: amount, value: 9.5, currency:
                                // USD} stores a BigDecimal of 9.5 under the attribute name and the
                                // currency string under the key currency.
                                case "amount":
                                    String currency = null;

                                    // The currency is optional; when the key is absent only the
                                    // numeric amount is stored.
                                    if (objectMap.hasKey("currency")) {
                                        currency = objectMap.getString("currency");
                                    }

                                    attrs.put(attributeName, new BigDecimal(objectMap.getDouble("value")));

                                    if (currency != null) {
                                        attrs.put("currency", currency);
                                    }
                            }
                        }
                    }

                    // The client is called only after every attribute has been decoded, so a
                    // failure never leaves a partly built customer with the client.
                    appConnectInstance.setCustomer(customerId, attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Shorthand for the full init with a null config, so every feature keeps the default set in
     * the full overload.
     */
    public static void init(Application application, String appKey, String serverUrl, String language) {
        init(application, appKey, serverUrl, language, null);
    }

    /**
     * Builds the shared client once from defaults, overridden by any keys in config, and must run
     * before JavaScript calls any bridge method. By default push, in-app messaging, inbox, APM,
     * APM auto-capture and gesture auto-capture are on, while logging, component capture, snapshot
     * and database encryption are off. A second call builds a new client and replaces
     * appConnectInstance.
     */
    public static void init(Application application, String appKey, String serverUrl, String language, Map<String, Object> config) {
        boolean logsEnabled = false;
        boolean inAppMessagingEnabled = true;
        boolean appInboxEnabled = true;
        // -1 means no limit was configured; the check before withStorageLimit relies on this
        // value.
        int appInboxStorageLimit = -1;
        boolean pushEnabled = true;
        boolean apmEnabled = true;
        boolean autoCollectApmEnabled = true;
        boolean autoCollectComponentEnabled = false;
        boolean autoCollectGestureEnabled = true;
        boolean databaseEncryptionEnabled = false;

        AppConnectNotificationConfig notificationConfig = null;

        String snapshotPackageName = null;
        boolean snapshotEnabled = false;

        Map[] certificates = null;

        byte[] databaseEncryptionKey = null;

        // Each value is cast to a fixed type (Boolean, Integer, String, Map array, byte array or
        // AppConnectNotificationConfig). A value of another type throws ClassCastException, and a
        // null Boolean or Integer throws NullPointerException on unboxing. Init has no catch, so
        // either one goes up to the native caller.
        if (config != null) {
            if (config.containsKey("logsEnabled")) {
                logsEnabled = (Boolean) config.get("logsEnabled");
            }

            if (config.containsKey("inAppMessagingEnabled")) {
                inAppMessagingEnabled = (Boolean) config.get("inAppMessagingEnabled");
            }

            if (config.containsKey("pushEnabled")) {
                pushEnabled = (Boolean) config.get("pushEnabled");
            }

            if (config.containsKey("apmEnabled")) {
                apmEnabled = (Boolean) config.get("apmEnabled");
            }

            if (config.containsKey("appInboxEnabled")) {
                appInboxEnabled = (Boolean) config.get("appInboxEnabled");
            }

            if (config.containsKey("appInboxStorageLimit")) {
                appInboxStorageLimit = (Integer) config.get("appInboxStorageLimit");
            }

            if (config.containsKey("autoCollectApmEnabled")) {
                autoCollectApmEnabled = (Boolean) config.get("autoCollectApmEnabled");
            }

            if (config.containsKey("autoCollectComponentEnabled")) {
                autoCollectComponentEnabled = (Boolean) config.get("autoCollectComponentEnabled");
            }

            if (config.containsKey("autoCollectGestureEnabled")) {
                autoCollectGestureEnabled = (Boolean) config.get("autoCollectGestureEnabled");
            }

            // Snapshot settings are read only when both keys are present; with only one of them,
            // snapshot stays disabled and the package name stays null.
            if (config.containsKey("snapshotEnabled") && config.containsKey("snapshotPackageName")) {
                snapshotEnabled = (Boolean) config.get("snapshotEnabled");
                snapshotPackageName = (String) config.get("snapshotPackageName");
            }

            // Expected as an array of maps, each with String entries hostname and publicKey, which
            // are read when the pinning config is built below.
            if (config.containsKey("certificates")) {
                certificates = (Map[]) config.get("certificates");
            }

            if (config.containsKey("databaseEncryptionEnabled")) {
                databaseEncryptionEnabled = (Boolean) config.get("databaseEncryptionEnabled");
            }

            if (config.containsKey("databaseEncryptionKey")) {
                // The key is passed unchanged to withEncryptedDatabase together with the enabled
                // flag; this method does no checking of its own.
                databaseEncryptionKey = (byte[]) config.get("databaseEncryptionKey");
            }

            if (config.containsKey("notificationConfig")) {
                notificationConfig = (AppConnectNotificationConfig) config.get("notificationConfig");
            }
        }

        AppConnectLogConfig logConfig = new AppConnectLogConfig("REACT_NATIVE_SDK");

        // With logging on, the log level is raised and logs are also written to a file in the
        // app-specific external files directory; with it off the log config keeps its own
        // defaults.
        if (logsEnabled) {
            logConfig.withLogLevel(2);
            logConfig.withFileLogging(application.getExternalFilesDir(null), "Dataroid_React_Native_SDK_Logs");
        }

        // Auto-capture flags set three features separately: APM tracking, component tracking and
        // gesture tracking.
        AppConnectAutoCaptureConfig autoCaptureConfig = new AppConnectAutoCaptureConfig();
        autoCaptureConfig.setApmTrackingEnabled(autoCollectApmEnabled);
        autoCaptureConfig.setComponentTracking(autoCollectComponentEnabled);
        autoCaptureConfig.setGestureTracking(autoCollectGestureEnabled);

        AppConnectInAppMessagingConfig appConnectInAppMessagingConfig = new AppConnectInAppMessagingConfig();
        appConnectInAppMessagingConfig.setEnabled(inAppMessagingEnabled);

        AppConnectAPMConfig appConnectAPMConfig = new AppConnectAPMConfig();
        appConnectAPMConfig.setEnabled(apmEnabled);

        AppConnectInboxConfig appConnectInboxConfig = new AppConnectInboxConfig();
        appConnectInboxConfig.setEnabled(appInboxEnabled);

        // Any value other than -1, including 0, is passed to withStorageLimit; -1 leaves the inbox
        // config's own limit in place.
        if (appInboxStorageLimit != -1) {
            appConnectInboxConfig.withStorageLimit(appInboxStorageLimit);
        }

        // The snapshot config is always built and attached; only its enabled flag decides whether
        // snapshot runs.
        AppConnectSnapshotConfig appConnectSnapshotConfig = new AppConnectSnapshotConfig(new String[]{snapshotPackageName});
        appConnectSnapshotConfig.setEnabled(snapshotEnabled);

        AppConnectNetworkConfig appConnectNetworkConfig = new AppConnectNetworkConfig();

        // Pinning is attached only when certificates were supplied. Each map adds one hostname and
        // publicKey pair, and an empty array attaches a pinning config with no certificates.
        if (certificates != null) {
            AppConnectCertificatePinningConfig appConnectCertificatePinningConfig = new AppConnectCertificatePinningConfig();

            for (Map certificate : certificates) {
                appConnectCertificatePinningConfig.addCertificate((String) certificate.get("hostname"), (String) certificate.get("publicKey"));
            }

            appConnectNetworkConfig.setCertificatePinning(appConnectCertificatePinningConfig);
        }

        // The language string becomes a Locale, so en gives new Locale("en"). Every sub-config
        // built above is attached here in one chain, before the optional notification config.
        AppConnect.Builder builder = new AppConnect.Builder(application, appKey)
                .withUrl(serverUrl)
                .withLanguage(new Locale(language))
                .withFramework(FRAMEWORK)
                .withLogConfig(logConfig)
                .withAutoCaptureConfig(autoCaptureConfig)
                .withInAppMessagingConfig(appConnectInAppMessagingConfig)
                .withAPMConfig(appConnectAPMConfig)
                .withInboxConfig(appConnectInboxConfig)
                .withSnapshotConfig(appConnectSnapshotConfig)
                .withNetworkConfig(appConnectNetworkConfig)
                .withEncryptedDatabase(databaseEncryptionEnabled, databaseEncryptionKey);

        // Without a supplied notification config the builder keeps its own default.
        if (notificationConfig != null) {
            builder = builder.withNotificationConfig(notificationConfig);
        }

        // Assigning the static field is what makes the client reachable from every bridge method
        // and every module instance.
        appConnectInstance = builder.build();

        // Push is enabled right after the client is built; the Integer result passed to the
        // completion callback is discarded.
        if (pushEnabled) {
            appConnectInstance.enablePush(new com.valranix.appconnect.sdk.util.Callback<Integer>() {
                @Override
                public void onComplete(Integer integer) {
                    // The push enable result is not used.
                }
            });
        }
    }

    /**
     * Collects a named custom event. Its attributes are decoded with the same five types as
     * setUser (string, number, boolean, date and amount), and a null customAttributes map sends
     * the event with an empty Attributes object.
     */
    @ReactMethod
    public void collectEvent(String eventName, ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Attributes attrs = new Attributes();

                    // A null map skips decoding entirely, unlike updateUser, which reads its map
                    // without a null check.
                    if (customAttributes != null) {
                        Iterator<Map.Entry<String, Object>> entryIterator = customAttributes.getEntryIterator();
                        while (entryIterator.hasNext()) {
                            Map.Entry<String, Object> entry = entryIterator.next();
                            String attributeName = entry.getKey();
                            ReadableMap objectMap = (ReadableMap) entry.getValue();

                            switch (objectMap.getString("type")) {
                                case "string":
                                    attrs.put(attributeName, objectMap.getString("value"));
                                    break;
                                case "number":
                                    attrs.put(attributeName, objectMap.getInt("value"));
                                    break;
                                case "boolean":
                                    attrs.put(attributeName, objectMap.getBoolean("value"));
                                    break;
                                case "date":
                                    String dateString = objectMap.getString("value");
                                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
                                    Date date = dateFormat.parse(dateString);
                                    attrs.put(attributeName, date);
                                    break;
                                case "amount":
                                    String currency = null;

                                    if (objectMap.hasKey("currency")) {
                                        currency = objectMap.getString("currency");
                                    }

                                    attrs.put(attributeName, new BigDecimal(objectMap.getDouble("value")));

                                    if (currency != null) {
                                        attrs.put("currency", currency);
                                    }
                            }
                        }
                    }

                    // The event is sent only after all attributes have decoded without error; a
                    // bad entry sends nothing and returns the exception.
                    appConnectInstance.collectEvent(eventName, attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Updates the current customer with custom attributes only, and reads no profile fields such
     * as email. A null customAttributes map makes getEntryIterator throw NullPointerException,
     * which is reported through the callback.
     */
    @ReactMethod
    public void updateUser(ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    CustomerAttributes attrs = new CustomerAttributes();

                    Iterator<Map.Entry<String, Object>> entryIterator = customAttributes.getEntryIterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry<String, Object> entry = entryIterator.next();
                        String attributeName = entry.getKey();
                        ReadableMap objectMap = (ReadableMap) entry.getValue();

                        switch (objectMap.getString("type")) {
                            case "string":
                                attrs.put(attributeName, objectMap.getString("value"));
                                break;
                            case "number":
                                attrs.put(attributeName, objectMap.getInt("value"));
                                break;
                            case "boolean":
                                attrs.put(attributeName, objectMap.getBoolean("value"));
                                break;
                            case "date":
                                String dateString = objectMap.getString("value");
                                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
                                Date date = dateFormat.parse(dateString);
                                attrs.put(attributeName, date);
                                break;
                            case "amount":
                                String currency = null;

                                if (objectMap.hasKey("currency")) {
                                    currency = objectMap.getString("currency");
                                }

                                attrs.put(attributeName, new BigDecimal(objectMap.getDouble("value")));

                                if (currency != null) {
                                    attrs.put("currency", currency);
                                }
                        }
                    }

                    // updateCustomer receives only the decoded custom attributes, which the client
                    // applies to the current customer.
                    appConnectInstance.updateCustomer(attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Clears the current customer on the client; the callback reports success once clearCustomer
     * returns without throwing.
     */
    @ReactMethod
    public void clearUser(Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.clearCustomer();
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * The language string becomes a Locale in the same way as in init, so a code such as tr gives
     * new Locale("tr").
     */
    @ReactMethod
    public void updateLanguage(String language, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.updateLanguage(new Locale(language));
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Sets one super attribute from a map with key, type and value. This decoder also accepts
     * float, read with getDouble, which the custom-attribute decoders here do not. An unknown type
     * sets nothing, yet success is still reported because the switch has no default.
     */
    @ReactMethod
    public void setSuperAttribute(ReadableMap superAttribute, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String name = superAttribute.getString("key");

                    // A missing or null type throws NullPointerException from the switch, and
                    // nothing is set.
                    switch (superAttribute.getString("type")) {
                        case "string":
                            appConnectInstance.setSuperAttribute(name, superAttribute.getString("value"));
                            break;
                        case "number":
                            appConnectInstance.setSuperAttribute(name, superAttribute.getInt("value"));
                            break;
                        case "float":
                            appConnectInstance.setSuperAttribute(name, superAttribute.getDouble("value"));
                            break;
                        case "boolean":
                            appConnectInstance.setSuperAttribute(name, superAttribute.getBoolean("value"));
                            break;
                        case "date":
                            // Same timestamp pattern as the custom date attributes, with
                            // milliseconds and a trailing ISO 8601 zone.
                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
                            Date date = dateFormat.parse(superAttribute.getString("value"));
                            appConnectInstance.setSuperAttribute(name, date);
                            break;
                    }

                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Removes the super attribute that setSuperAttribute stored under the same name.
     */
    @ReactMethod
    public void clearSuperAttribute(String name, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.clearSuperAttribute(name);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Changes the flag on the config object of the live client, so it takes effect without
     * rebuilding the client. The flag is negative, so false means collecting is on.
     */
    @ReactMethod
    public void enableEventCollecting(Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.getConfig().setEventCollectingDisabled(false);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Sets the negative flag to true, which turns event collecting off on the live client.
     */
    @ReactMethod
    public void disableEventCollecting(Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.getConfig().setEventCollectingDisabled(true);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Builds cart attributes from one product, built by buildProduct, plus the line value and the
     * cart total as BigDecimals, adds the custom attributes and collects an add-to-cart event.
     */
    @ReactMethod
    public void addToCart(ReadableMap productData, double value, double totalCartValue, ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    CartAttributes attrs = new CartAttributes(buildProduct(productData));
                    attrs.putValue(new BigDecimal(value));
                    attrs.putTotalCartValue(new BigDecimal(totalCartValue));

                    // Commerce events share addCustomAttributesToCommerceEvent, which accepts a
                    // null map and uses the same five types as collectEvent.
                    addCustomAttributesToCommerceEvent(attrs, customAttributes);

                    appConnectInstance.collectAddToCartEvent(attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Collects an add-to-wishlist event for a single product built by buildProduct, with optional
     * custom attributes.
     */
    @ReactMethod
    public void addToWishList(ReadableMap productData, ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WishListAttributes attrs = new WishListAttributes(buildProduct(productData));

                    addCustomAttributesToCommerceEvent(attrs, customAttributes);

                    appConnectInstance.collectAddToWishListEvent(attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * A clear-cart event carries no product or value; only custom attributes are added.
     */
    @ReactMethod
    public void clearCart(ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ClearCartAttributes attrs = new ClearCartAttributes();

                    addCustomAttributesToCommerceEvent(attrs, customAttributes);

                    appConnectInstance.collectClearCartEvent(attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Collects a purchase event. value, currency and success are required and go to the
     * constructor; the product list and the other purchase fields are optional.
     */
    @ReactMethod
    public void purchase(ReadableArray productList, ReadableMap purchaseData, ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    double value = purchaseData.getDouble("value");
                    String currency = purchaseData.getString("currency");
                    boolean success = purchaseData.getBoolean("success");

                    PurchaseAttributes attrs = new PurchaseAttributes(currency, new BigDecimal(value), success);

                    // A null productList leaves the product list unset, while an empty array sets
                    // an empty list. One product that fails in buildProduct fails the whole event.
                    if (productList != null) {
                        ArrayList<Product> attributesProductList = new ArrayList<>();

                        for (int i = 0; i < productList.size(); i++) {
                            attributesProductList.add(buildProduct(productList.getMap(i)));
                        }

                        attrs.putProductList(attributesProductList);
                    }

                    // Optional fields follow the same rule as in setUser: each is copied only when
                    // its key is present and not null.
                    if (purchaseData.hasKey("quantity") && !purchaseData.isNull("quantity")) {
                        attrs.putQuantity(purchaseData.getInt("quantity"));
                    }

                    if (purchaseData.hasKey("tax") && !purchaseData.isNull("tax")) {
                        attrs.putTax(new BigDecimal(purchaseData.getDouble("tax")));
                    }

                    if (purchaseData.hasKey("ship") && !purchaseData.isNull("ship")) {
                        attrs.putShip(new BigDecimal(purchaseData.getDouble("ship")));
                    }

                    if (purchaseData.hasKey("discount") && !purchaseData.isNull("discount")) {
                        attrs.putDiscount(new BigDecimal(purchaseData.getDouble("discount")));
                    }

                    if (purchaseData.hasKey("coupon") && !purchaseData.isNull("coupon")) {
                        attrs.putCoupon(purchaseData.getString("coupon"));
                    }

                    // The JavaScript key trxId maps to the transaction id setter.
                    if (purchaseData.hasKey("trxId") && !purchaseData.isNull("trxId")) {
                        attrs.putTransactionId(purchaseData.getString("trxId"));
                    }

                    if (purchaseData.hasKey("paymentMethod") && !purchaseData.isNull("paymentMethod")) {
                        attrs.putPaymentMethod(purchaseData.getString("paymentMethod"));
                    }

                    if (purchaseData.hasKey("errorCode") && !purchaseData.isNull("errorCode")) {
                        attrs.putErrorCode(purchaseData.getString("errorCode"));
                    }

                    if (purchaseData.hasKey("errorMessage") && !purchaseData.isNull("errorMessage")) {
                        attrs.putErrorMessage(purchaseData.getString("errorMessage"));
                    }

                    addCustomAttributesToCommerceEvent(attrs, customAttributes);

                    // The purchase is sent only after every product and optional field has been
                    // built, so a failure sends nothing.
                    appConnectInstance.collectPurchaseEvent(attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * The category string goes straight into ViewCategoryAttributes, and custom attributes are
     * added as for the other commerce events.
     */
    @ReactMethod
    public void viewCategory(String category, ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ViewCategoryAttributes attrs = new ViewCategoryAttributes(category);

                    addCustomAttributesToCommerceEvent(attrs, customAttributes);

                    appConnectInstance.collectViewCategoryEvent(attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Same payload as addToCart, but collected as a remove-from-cart event.
     */
    @ReactMethod
    public void removeFromCart(ReadableMap productData, double value, double totalCartValue, ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    CartAttributes attrs = new CartAttributes(buildProduct(productData));
                    attrs.putValue(new BigDecimal(value));
                    attrs.putTotalCartValue(new BigDecimal(totalCartValue));

                    addCustomAttributesToCommerceEvent(attrs, customAttributes);

                    appConnectInstance.collectRemoveFromCartEvent(attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Same payload as addToWishList, but collected as a remove-from-wishlist event.
     */
    @ReactMethod
    public void removeFromWishList(ReadableMap productData, ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    WishListAttributes attrs = new WishListAttributes(buildProduct(productData));

                    addCustomAttributesToCommerceEvent(attrs, customAttributes);

                    appConnectInstance.collectRemoveFromWishListEvent(attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Start-checkout takes the amount and currency in its constructor and the item count through
     * putQuantity.
     */
    @ReactMethod
    public void startCheckout(double amount, String currency, int quantity, ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    StartCheckoutAttributes attrs = new StartCheckoutAttributes(new BigDecimal(amount), currency);
                    attrs.putQuantity(quantity);

                    addCustomAttributesToCommerceEvent(attrs, customAttributes);

                    appConnectInstance.collectStartCheckoutEvent(attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Collects a product view event for one product built by buildProduct.
     */
    @ReactMethod
    public void viewProduct(ReadableMap productData, ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ViewProductAttributes attrs = new ViewProductAttributes(buildProduct(productData));

                    addCustomAttributesToCommerceEvent(attrs, customAttributes);

                    appConnectInstance.collectViewProductEvent(attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * The search query string goes into SearchAttributes unchanged.
     */
    @ReactMethod
    public void search(String query, ReadableMap customAttributes, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    SearchAttributes attrs = new SearchAttributes(query);

                    addCustomAttributesToCommerceEvent(attrs, customAttributes);

                    appConnectInstance.collectSearchEvent(attrs);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Turns APM off on the APM config of the live client, so it takes effect without calling init
     * again.
     */
    @ReactMethod
    public void disableAPMEvents(Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.getConfig().getAPMConfig().setEnabled(false);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Turns APM back on on the same live config object.
     */
    @ReactMethod
    public void enableAPMEvents(Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.getConfig().getAPMConfig().setEnabled(true);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Calls disableGeoFencing only while geofencing is enabled, so repeated calls are no-ops that
     * still report success.
     */
    @ReactMethod
    public void disableGeofence(Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppConnectGeofencing appConnectGeofencing = appConnectInstance.getGeofenceClient();

                    if (appConnectGeofencing.isEnabled()) {
                        appConnectGeofencing.disableGeoFencing();
                    }

                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Calls enableGeoFencing only when geofencing is off, so calling this while it is already on
     * does nothing except report success.
     */
    @ReactMethod
    public void enableGeofence(Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AppConnectGeofencing appConnectGeofencing = appConnectInstance.getGeofenceClient();

                    if (!appConnectGeofencing.isEnabled()) {
                        appConnectGeofencing.enableGeoFencing();
                    }

                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Starts a screen view tied to the activity currently in front, looked up at the moment the
     * posted work runs on the UI thread.
     */
    @ReactMethod
    public void viewStarted(String screenName, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.getScreenTracker().viewStarted(reactContext.getCurrentActivity(), screenName);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Stops a screen view for the current activity; pairs with viewStarted under the same screen
     * name.
     */
    @ReactMethod
    public void viewStopped(String screenName, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.getScreenTracker().viewStopped(reactContext.getCurrentActivity(), screenName);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Reports an HTTP call to the APM client. duration and the two payload sizes arrive as strings
     * and are parsed with Long.parseLong, so "1500" gives 1500, while "15.5" or an empty string
     * throws NumberFormatException and nothing is collected.
     */
    @ReactMethod
    public void collectHttpCall(ReadableMap httpCallData, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = httpCallData.getString("url");
                    String method = httpCallData.getString("method");
                    int statusCode = httpCallData.getInt("statusCode");
                    long duration = Long.parseLong(httpCallData.getString("duration"));
                    boolean success = httpCallData.getBoolean("success");

                    HttpCallAttributes httpCallAttributes = new HttpCallAttributes(url, method, statusCode, duration, success);

                    // Each optional field is set only when present and not null; the two sizes are
                    // parsed from strings like duration.
                    if (httpCallData.hasKey("requestPayloadSize") && !httpCallData.isNull("requestPayloadSize")) {
                        httpCallAttributes.setRequestPayloadSize(Long.parseLong(httpCallData.getString("requestPayloadSize")));
                    }

                    if (httpCallData.hasKey("responsePayloadSize") && !httpCallData.isNull("responsePayloadSize")) {
                        httpCallAttributes.setResponsePayloadSize(Long.parseLong(httpCallData.getString("responsePayloadSize")));
                    }

                    if (httpCallData.hasKey("errorType") && !httpCallData.isNull("errorType")) {
                        httpCallAttributes.setErrorType(httpCallData.getString("errorType"));
                    }

                    if (httpCallData.hasKey("errorCode") && !httpCallData.isNull("errorCode")) {
                        httpCallAttributes.setErrorCode(httpCallData.getString("errorCode"));
                    }

                    if (httpCallData.hasKey("errorMessage") && !httpCallData.isNull("errorMessage")) {
                        httpCallAttributes.setErrorMessage(httpCallData.getString("errorMessage"));
                    }

                    appConnectInstance.getAPMClient().collectHttpCallEvent(httpCallAttributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Reports a network error. url, method, duration, type and exception are required, and
     * duration is a numeric string parsed to long; only message is optional.
     */
    @ReactMethod
    public void collectNetworkError(ReadableMap networkErrorData, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = networkErrorData.getString("url");
                    String method = networkErrorData.getString("method");
                    long duration = Long.parseLong(networkErrorData.getString("duration"));
                    String type = networkErrorData.getString("type");
                    String exception = networkErrorData.getString("exception");

                    NetworkErrorAttributes networkErrorAttributes = new NetworkErrorAttributes(url, method, duration, type, exception);

                    if (networkErrorData.hasKey("message") && !networkErrorData.isNull("message")) {
                        networkErrorAttributes.setMessage(networkErrorData.getString("message"));
                    }

                    appConnectInstance.getAPMClient().collectNetworkErrorEvent(networkErrorAttributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Reports a deep link that JavaScript handled. This is separate from the stored link that
     * handleIntent captures and sendDeeplinkEvent emits.
     */
    @ReactMethod
    public void deeplinkLaunched(String uriString, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri uri = Uri.parse(uriString);

                    DeeplinkLaunchedAttributes deeplinkLaunchedAttributes = new DeeplinkLaunchedAttributes(uri);

                    appConnectInstance.collectDeeplinkLaunchedEvent(deeplinkLaunchedAttributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Builds a touch event from the touch point, the view's labels and its bounds. A null
     * screenData leaves screen attributes unset, and touchPoint and coordinates are applied only
     * when their maps are not null.
     */
    @ReactMethod
    public void collectTouchEvent(ReadableMap touchEventData, ReadableMap screenData, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ReadableMap touchPointMap = touchEventData.getMap("touchPoint");
                    String accessibilityLabel = touchEventData.getString("accessibilityLabel");
                    String componentId = touchEventData.getString("componentId");
                    String className = touchEventData.getString("className");
                    ReadableMap coordinatesMap = touchEventData.getMap("coordinates");

                    TouchAttributes touchAttributes = new TouchAttributes();

                    if (screenData != null) {
                        touchAttributes.setScreenTrackingAttributes(getScreenTrackingAttributesFromMap(screenData));
                    }

                    if (touchPointMap != null) {
                        touchAttributes.setTouchPoint(getTouchPointFromMap(touchPointMap));
                    }

                    // The labels are set as read, so a missing value is passed on as null rather
                    // than skipped.
                    touchAttributes.setAccessibilityLabel(accessibilityLabel);
                    touchAttributes.setComponentId(componentId);
                    touchAttributes.setClassName(className);

                    if (coordinatesMap != null) {
                        touchAttributes.setCoordinates(getCoordinatesFromMap(coordinatesMap));
                    }

                    appConnectInstance.getAutoCaptureClient().collectTouchEvent(touchAttributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Same payload and handling as collectTouchEvent, but collected as a double-tap event.
     */
    @ReactMethod
    public void collectDoubleTapEvent(ReadableMap doubleTapEventData, ReadableMap screenData, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ReadableMap touchPointMap = doubleTapEventData.getMap("touchPoint");
                    String accessibilityLabel = doubleTapEventData.getString("accessibilityLabel");
                    String componentId = doubleTapEventData.getString("componentId");
                    String className = doubleTapEventData.getString("className");
                    ReadableMap coordinatesMap = doubleTapEventData.getMap("coordinates");

                    DoubleTapAttributes doubleTapAttributes = new DoubleTapAttributes();

                    if (screenData != null) {
                        doubleTapAttributes.setScreenTrackingAttributes(getScreenTrackingAttributesFromMap(screenData));
                    }

                    if (touchPointMap != null) {
                        doubleTapAttributes.setTouchPoint(getTouchPointFromMap(touchPointMap));
                    }

                    doubleTapAttributes.setAccessibilityLabel(accessibilityLabel);
                    doubleTapAttributes.setComponentId(componentId);
                    doubleTapAttributes.setClassName(className);

                    if (coordinatesMap != null) {
                        doubleTapAttributes.setCoordinates(getCoordinatesFromMap(coordinatesMap));
                    }

                    appConnectInstance.getAutoCaptureClient().collectDoubleTapEvent(doubleTapAttributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Same payload and handling as collectTouchEvent, but collected as a long-press event.
     */
    @ReactMethod
    public void collectLongPressEvent(ReadableMap longPressEventData, ReadableMap screenData, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ReadableMap touchPointMap = longPressEventData.getMap("touchPoint");
                    String accessibilityLabel = longPressEventData.getString("accessibilityLabel");
                    String componentId = longPressEventData.getString("componentId");
                    String className = longPressEventData.getString("className");
                    ReadableMap coordinatesMap = longPressEventData.getMap("coordinates");

                    LongPressAttributes longPressAttributes = new LongPressAttributes();

                    if (screenData != null) {
                        longPressAttributes.setScreenTrackingAttributes(getScreenTrackingAttributesFromMap(screenData));
                    }

                    if (touchPointMap != null) {
                        longPressAttributes.setTouchPoint(getTouchPointFromMap(touchPointMap));
                    }

                    longPressAttributes.setAccessibilityLabel(accessibilityLabel);
                    longPressAttributes.setComponentId(componentId);
                    longPressAttributes.setClassName(className);

                    if (coordinatesMap != null) {
                        longPressAttributes.setCoordinates(getCoordinatesFromMap(coordinatesMap));
                    }

                    appConnectInstance.getAutoCaptureClient().collectLongPressEvent(longPressAttributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * A swipe carries a swipePoints map in place of a touch point.
     */
    @ReactMethod
    public void collectSwipeEvent(ReadableMap swipeEventData, ReadableMap screenData, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ReadableMap swipePointsMap = swipeEventData.getMap("swipePoints");
                    String accessibilityLabel = swipeEventData.getString("accessibilityLabel");
                    String componentId = swipeEventData.getString("componentId");
                    String className = swipeEventData.getString("className");
                    ReadableMap coordinatesMap = swipeEventData.getMap("coordinates");

                    SwipeAttributes swipeAttributes = new SwipeAttributes();

                    if (screenData != null) {
                        swipeAttributes.setScreenTrackingAttributes(getScreenTrackingAttributesFromMap(screenData));
                    }

                    if (swipePointsMap != null) {
                        ReadableMap swipeStartMap = swipePointsMap.getMap("swipeStart");
                        ReadableMap swipeEndMap = swipePointsMap.getMap("swipeEnd");

                        // Swipe points are set only when both swipeStart and swipeEnd are present;
                        // with only one of them, the event is collected with no points.
                        if (swipeStartMap != null && swipeEndMap != null) {
                            swipeAttributes.setSwipePoints(
                                    getTouchPointFromMap(swipeStartMap),
                                    getTouchPointFromMap(swipeEndMap)
                            );
                        }
                    }

                    swipeAttributes.setAccessibilityLabel(accessibilityLabel);
                    swipeAttributes.setComponentId(componentId);
                    swipeAttributes.setClassName(className);

                    if (coordinatesMap != null) {
                        swipeAttributes.setCoordinates(getCoordinatesFromMap(coordinatesMap));
                    }

                    appConnectInstance.getAutoCaptureClient().collectSwipeEvent(swipeAttributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * A button click carries a label and bounds but no touch point.
     */
    @ReactMethod
    public void collectButtonClickEvent(ReadableMap buttonClickEventData, ReadableMap screenData, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String label = buttonClickEventData.getString("label");
                    String accessibilityLabel = buttonClickEventData.getString("accessibilityLabel");
                    String componentId = buttonClickEventData.getString("componentId");
                    String className = buttonClickEventData.getString("className");
                    ReadableMap coordinatesMap = buttonClickEventData.getMap("coordinates");

                    ButtonClickAttributes buttonClickAttributes = new ButtonClickAttributes();

                    if (screenData != null) {
                        buttonClickAttributes.setScreenTrackingAttributes(getScreenTrackingAttributesFromMap(screenData));
                    }

                    buttonClickAttributes.setLabel(label);
                    buttonClickAttributes.setAccessibilityLabel(accessibilityLabel);
                    buttonClickAttributes.setComponentId(componentId);
                    buttonClickAttributes.setClassName(className);

                    if (coordinatesMap != null) {
                        buttonClickAttributes.setCoordinates(getCoordinatesFromMap(coordinatesMap));
                    }

                    appConnectInstance.getAutoCaptureClient().collectButtonClickEvent(buttonClickAttributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * A text change adds the placeholder and the current text value to the usual label and bounds
     * fields.
     */
    @ReactMethod
    public void collectTextChangeEvent(ReadableMap textChangeEventData, ReadableMap screenData, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String placeholder = textChangeEventData.getString("placeholder");
                    String textValue = textChangeEventData.getString("textValue");
                    String accessibilityLabel = textChangeEventData.getString("accessibilityLabel");
                    String componentId = textChangeEventData.getString("componentId");
                    String className = textChangeEventData.getString("className");
                    ReadableMap coordinatesMap = textChangeEventData.getMap("coordinates");

                    TextChangeAttributes textChangeAttributes = new TextChangeAttributes();

                    if (screenData != null) {
                        textChangeAttributes.setScreenTrackingAttributes(getScreenTrackingAttributesFromMap(screenData));
                    }

                    textChangeAttributes.setPlaceholder(placeholder);
                    textChangeAttributes.setTextValue(textValue);
                    textChangeAttributes.setAccessibilityLabel(accessibilityLabel);
                    textChangeAttributes.setComponentId(componentId);
                    textChangeAttributes.setClassName(className);

                    if (coordinatesMap != null) {
                        textChangeAttributes.setCoordinates(getCoordinatesFromMap(coordinatesMap));
                    }

                    appConnectInstance.getAutoCaptureClient().collectTextChangeEvent(textChangeAttributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * A toggle change adds its label and checked state; isChecked is read as a required boolean.
     */
    @ReactMethod
    public void collectToggleChangeEvent(ReadableMap toggleChangeEventData, ReadableMap screenData, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String label = toggleChangeEventData.getString("label");
                    boolean isChecked = toggleChangeEventData.getBoolean("isChecked");
                    String accessibilityLabel = toggleChangeEventData.getString("accessibilityLabel");
                    String componentId = toggleChangeEventData.getString("componentId");
                    String className = toggleChangeEventData.getString("className");
                    ReadableMap coordinatesMap = toggleChangeEventData.getMap("coordinates");

                    ToggleChangeAttributes toggleChangeAttributes = new ToggleChangeAttributes();

                    if (screenData != null) {
                        toggleChangeAttributes.setScreenTrackingAttributes(getScreenTrackingAttributesFromMap(screenData));
                    }

                    toggleChangeAttributes.setLabel(label);
                    toggleChangeAttributes.setIsChecked(isChecked);
                    toggleChangeAttributes.setAccessibilityLabel(accessibilityLabel);
                    toggleChangeAttributes.setComponentId(componentId);
                    toggleChangeAttributes.setClassName(className);

                    if (coordinatesMap != null) {
                        toggleChangeAttributes.setCoordinates(getCoordinatesFromMap(coordinatesMap));
                    }

                    appConnectInstance.getAutoCaptureClient().collectToggleChangeEvent(toggleChangeAttributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Answers with a map holding success true and deviceId, read from the device manager of the
     * core client.
     */
    @ReactMethod
    public void getDeviceId(Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    String deviceId = appConnectInstance.getCoreClient().getDeviceManager().getDevice().getDeviceId();

                    WritableMap data = new WritableNativeMap();
                    data.putString("deviceId", deviceId);

                    handleSuccess(callback, data);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * The subscriber gets this module and the React context, which is captured before posting. The
     * callback is used only when subscribing throws; no success result is sent back here.
     */
    @ReactMethod
    public void subscribeToCreateMessages(Callback callback) {
        ReactApplicationContext appContext = reactContext;

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.getInboxClient().subscribeToCreateMessages(new CreateMessageSubscriber(DataroidSdk.this, appContext));
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Same pattern as subscribeToCreateMessages, with UpdateMessageSubscriber receiving this
     * module and the React context.
     */
    @ReactMethod
    public void subscribeToUpdateMessages(Callback callback) {
        ReactApplicationContext appContext = reactContext;

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.getInboxClient().subscribeToUpdateMessages(new UpdateMessageSubscriber(DataroidSdk.this, appContext));
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Unlike the create and update subscribers, DeleteMessageSubscriber receives only the React
     * context.
     */
    @ReactMethod
    public void subscribeToDeleteMessages(Callback callback) {
        ReactApplicationContext appContext = reactContext;

        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.getInboxClient().subscribeToDeleteMessages(new DeleteMessageSubscriber(appContext));
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Fetches inbox messages, filtered when a query map is given. The JavaScript callback is
     * handed to InboxMessagesCallback together with this module, so the result comes back through
     * that object rather than through handleSuccess here.
     */
    @ReactMethod
    public void getAppInboxMessages(ReadableMap inboxQueryMap, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    InboxMessagesCallback inboxMessagesCallback = new InboxMessagesCallback(DataroidSdk.this, callback);

                    // The inner try catches errors from building the query, such as a bad date
                    // string; the outer one covers creating the callback object.
                    try {
                        if (inboxQueryMap != null) {
                            InboxQuery.Builder inboxQuery = new InboxQuery.Builder();

                            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");

                            String type = inboxQueryMap.getString("type");
                            String status = inboxQueryMap.getString("status");
                            String from = inboxQueryMap.getString("from");
                            String to = inboxQueryMap.getString("to");

                            // JavaScript type names use underscores and are translated to the
                            // client's names, so PUSH_MESSAGE becomes PUSH-MESSAGE and
                            // GEOFENCE_MESSAGE becomes GEOFENCE. mapInboxMessageToMap does the
                            // reverse. An unknown type leaves the type filter unset.
                            if (type != null) {
                                switch (type) {
                                    case "PUSH_MESSAGE":
                                        inboxQuery.type("PUSH-MESSAGE");
                                        break;

                                    case "INAPP_MESSAGE":
                                        inboxQuery.type("INAPP-MESSAGE");
                                        break;

                                    case "GEOFENCE_MESSAGE":
                                        inboxQuery.type("GEOFENCE");
                                        break;

                                    case "ACTION_BASED_MESSAGE":
                                        inboxQuery.type("ACTION-BASED-MESSAGE");
                                        break;

                                    default:
                                        break;
                                }
                            }

                            if (status != null) {
                                inboxQuery.status(status);
                            }

                            // from and to must use the same timestamp form that
                            // mapInboxMessageToMap writes, so dates sent back to JavaScript can be
                            // reused as filters.
                            if (from != null) {
                                inboxQuery.from(dateFormat.parse(from));
                            }

                            if (to != null) {
                                inboxQuery.to(dateFormat.parse(to));
                            }

                            // anonymous is applied only when its key is present; without it the
                            // builder's default is used.
                            if (inboxQueryMap.hasKey("anonymous")) {
                                inboxQuery.anonymous(inboxQueryMap.getBoolean("anonymous"));
                            }

                            // With a query map the filtered overload is used; a null map uses the
                            // overload that takes no query.
                            appConnectInstance.getInboxClient().getMessages(inboxQuery.build(), inboxMessagesCallback);
                        } else {
                            appConnectInstance.getInboxClient().getMessages(inboxMessagesCallback);
                        }
                    } catch (Exception e) {
                        handleException(e, callback);
                    }
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * The id is the string that mapInboxMessageToMap produced with String.valueOf and is parsed
     * back to long, so a non-numeric id throws NumberFormatException before the client is called.
     * The result is delivered through DeleteMessageCallback.
     */
    @ReactMethod
    public void deleteAppInboxMessage(String messageId, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long id = Long.parseLong(messageId);

                    appConnectInstance.getInboxClient().deleteMessage(id, new DeleteMessageCallback(DataroidSdk.this, callback));
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Parses the id as deleteAppInboxMessage does and marks that message read; ReadMessageCallback
     * carries the result back to JavaScript.
     */
    @ReactMethod
    public void readAppInboxMessage(String messageId, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    long id = Long.parseLong(messageId);

                    appConnectInstance.getInboxClient().readMessage(id, new ReadMessageCallback(DataroidSdk.this, callback));
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Turns in-app messaging off on the live client's config object.
     */
    @ReactMethod
    public void disableInAppMessaging(Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.getConfig().getInAppMessagingConfig().setEnabled(false);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Turns in-app messaging on again on the same live config object.
     */
    @ReactMethod
    public void enableInAppMessaging(Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    appConnectInstance.getConfig().getInAppMessagingConfig().setEnabled(true);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }

            }
        });
    }

    /**
     * Uses the screen name and class given by JavaScript instead of the current activity, so
     * tracking does not depend on which activity is in front.
     */
    @ReactMethod
    public void viewStartedWithViewClass(String screenName, String screenClass, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ScreenTrackingAttributes attributes = new ScreenTrackingAttributes(screenName, screenClass);
                    appConnectInstance.getScreenTracker().viewStarted(attributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Stops a view that was started with the same name and class.
     */
    @ReactMethod
    public void viewStoppedWithViewClass(String screenName, String screenClass, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ScreenTrackingAttributes attributes = new ScreenTrackingAttributes(screenName, screenClass);
                    appConnectInstance.getScreenTracker().viewStopped(attributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * getViewTrackingAttributes builds a ScreenTrackingAttributes and returns it as
     * AttributeBuilder, so casting it back here always succeeds.
     */
    @ReactMethod
    public void viewStartedWithExtras(String screenName, String screenClass, ReadableMap extras, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AttributeBuilder attributes = getViewTrackingAttributes(screenName, screenClass, extras);
                    appConnectInstance.getScreenTracker().viewStarted((ScreenTrackingAttributes) attributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Same extras decoding as viewStartedWithExtras, but it stops the view.
     */
    @ReactMethod
    public void viewStoppedWithExtras(String screenName, String screenClass, ReadableMap extras, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AttributeBuilder attributes = getViewTrackingAttributes(screenName, screenClass, extras);
                    appConnectInstance.getScreenTracker().viewStopped((ScreenTrackingAttributes) attributes);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }
            }
        });
    }

    /**
     * Sets how long a session may be idle before it is dropped, taking seconds from JavaScript and
     * passing milliseconds to the client.
     */
    @ReactMethod
    public void setSessionDropDuration(int durationInSeconds, Callback callback) {
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The multiplication is done in int, so 60 gives 60000, while inputs above
                    // 2147483 seconds wrap around.
                    appConnectInstance.getConfig().setSessionDropDuration(SECONDS_TO_MILLISECONDS_CONVERSION_FACTOR * durationInSeconds);
                    handleSuccess(callback);
                } catch (Exception e) {
                    handleException(e, callback);
                }

            }
        });
    }

    /**
     * Runs on the calling thread rather than the UI thread. It marks this instance as having a
     * JavaScript listener and at once delivers any link already stored, such as one taken from the
     * launch intent. Success is reported whether or not a link was emitted.
     */
    @ReactMethod
    public void deeplinkHandlerRegistered(Callback callback) {
        hasDeeplinkEventListener = true;

        sendDeeplinkEvent();
        handleSuccess(callback);
    }

    /**
     * Called by the host activity with its launch intent. It is static, so it works before any
     * React context or module instance exists.
     */
    public static void onMainActivityCreate(Intent intent) {
        handleIntent(intent);
    }

    /**
     * Called by the host activity when a new intent arrives while it is already running; the link
     * is emitted on the next resume or registration.
     */
    public static void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    /**
     * Only stores the link and never emits it. Intents without ACTION_VIEW or without data are
     * ignored, and a stored link waits until sendDeeplinkEvent finds a registered listener.
     */
    private static void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        Uri uri = intent.getData();

        if (Intent.ACTION_VIEW.equals(action) && uri != null) {
            String assetLinkURL = uri.toString();
            storedDeeplink = assetLinkURL;
        }
    }

    /**
     * Success answer with no payload: a map holding only success true.
     */
    public final void handleSuccess(Callback callback) {
        WritableMap data = new WritableNativeMap();
        data.putBoolean("success", true);

        callback.invoke(data);
    }

    /**
     * Puts success true first and then merges data into the map, so getDeviceId's deviceId appears
     * next to the flag.
     */
    public final void handleSuccess(Callback callback, WritableMap data) {
        WritableMap returnMap = new WritableNativeMap();
        returnMap.putBoolean("success", true);
        returnMap.merge(data);

        callback.invoke(returnMap);
    }

    /**
     * Error answer, for example {success: false, name: NumberFormatException, message: the
     * exception's message}. The simple class name lets JavaScript tell failure kinds apart.
     */
    private void handleException(Exception exception, Callback callback) {
        WritableMap errorVal = new WritableNativeMap();

        errorVal.putBoolean("success", false);
        errorVal.putString("name", exception.getClass().getSimpleName());
        errorVal.putString("message", exception.getMessage());

        callback.invoke(errorVal);
    }

    /**
     * Shared decoder for the commerce events, with the same five types as collectEvent. It returns
     * at once when the map is null, and a missing type throws NullPointerException from the
     * switch.
     */
    private void addCustomAttributesToCommerceEvent(AttributeBuilder attrs, ReadableMap customAttributes) throws NullPointerException, ParseException {
        if (customAttributes == null) {
            return;
        }

        Iterator<Map.Entry<String, Object>> entryIterator = customAttributes.getEntryIterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, Object> entry = entryIterator.next();
            String attributeName = entry.getKey();
            ReadableMap objectMap = (ReadableMap) entry.getValue();


            // Unrecognised types match no case and are skipped, so the event is still collected
            // without them.
            switch (objectMap.getString("type")) {
                case "string":
                    attrs.put(attributeName, objectMap.getString("value"));
                    break;
                case "number":
                    attrs.put(attributeName, objectMap.getInt("value"));
                    break;
                case "boolean":
                    attrs.put(attributeName, objectMap.getBoolean("value"));
                    break;
                case "date":
                    String dateString = objectMap.getString("value");
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
                    Date date = dateFormat.parse(dateString);
                    attrs.put(attributeName, date);
                    break;
                case "amount":
                    String currency = null;

                    if (objectMap.hasKey("currency")) {
                        currency = objectMap.getString("currency");
                    }

                    attrs.put(attributeName, new BigDecimal(objectMap.getDouble("value")));

                    if (currency != null) {
                        attrs.put("currency", currency);
                    }
            }
        }
    }

    /**
     * id, name, quantity, price and currency are required and go to the builder's factory method,
     * with price turned into a BigDecimal. description, brand, variant and category are set only
     * when present and not null.
     */
    private Product buildProduct(ReadableMap productData) throws NullPointerException {
        Product.Builder productBuilder = Product.Builder.newInstance(
                productData.getString("id"), productData.getString("name"),
                productData.getInt("quantity"), new BigDecimal(productData.getDouble("price")),
                productData.getString("currency")
        );

        if (productData.hasKey("description") && !productData.isNull("description")) {
            productBuilder.setProductDescription(productData.getString("description"));
        }

        if (productData.hasKey("brand") && !productData.isNull("brand")) {
            productBuilder.setBrand(productData.getString("brand"));
        }

        if (productData.hasKey("variant") && !productData.isNull("variant")) {
            productBuilder.setVariant(productData.getString("variant"));
        }

        if (productData.hasKey("category") && !productData.isNull("category")) {
            productBuilder.setCategory(productData.getString("category"));
        }

        return productBuilder.build();
    }

    /**
     * Decodes screen-view extras onto a new ScreenTrackingAttributes, which is returned unchanged
     * when attrs is null. Besides the common types it accepts float as BigDecimal and arrays of
     * strings or numbers; it has no amount case.
     */
    private AttributeBuilder getViewTrackingAttributes(String screenName, String screenClass, ReadableMap attrs) throws NullPointerException, ParseException {
        AttributeBuilder<ScreenTrackingAttributes> attributeBuilder = new ScreenTrackingAttributes(screenName, screenClass);

        if (attrs == null) {
            return attributeBuilder;
        }

        Iterator<Map.Entry<String, Object>> entryIterator = attrs.getEntryIterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, Object> entry = entryIterator.next();
            String attributeName = entry.getKey();
            ReadableMap objectMap = (ReadableMap) entry.getValue();

            switch (objectMap.getString("type")) {
                case "string":
                    attributeBuilder.put(attributeName, objectMap.getString("value"));
                    break;
                case "number":
                    attributeBuilder.put(attributeName, objectMap.getInt("value"));
                    break;
                case "boolean":
                    attributeBuilder.put(attributeName, objectMap.getBoolean("value"));
                    break;
                case "float":
                    attributeBuilder.put(attributeName, new BigDecimal(objectMap.getDouble("value")));
                    break;
                case "date":
                    String dateString = objectMap.getString("value");
                    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
                    Date date = dateFormat.parse(dateString);
                    attributeBuilder.put(attributeName, date);
                    break;
                // Copies the ReadableArray into a String array element by element, so a three-item
                // array gives a String array of length 3, in the same order.
                case "string-array":
                    ReadableArray stringReadableArray = objectMap.getArray("value");
                    String[] stringArray = new String[stringReadableArray.size()];

                    for (int i = 0; i < stringReadableArray.size(); i++) {
                        stringArray[i] = stringReadableArray.getString(i);
                    }

                    attributeBuilder.put(attributeName, stringArray);
                    break;
                // Numbers are read with getInt into a primitive int array the same size as the
                // JavaScript array.
                case "number-array":
                    ReadableArray numReadableArray = objectMap.getArray("value");
                    int[] numArray = new int[numReadableArray.size()];

                    for (int i = 0; i < numReadableArray.size(); i++) {
                        numArray[i] = numReadableArray.getInt(i);
                    }

                    attributeBuilder.put(attributeName, numArray);
                    break;
            }
        }

        return attributeBuilder;
    }

    /**
     * Locks on the class because storedDeeplink is static and shared by all module instances. It
     * emits and then clears the link, so a link is delivered once; registration and resume both
     * call it, and whichever comes second finds nothing left.
     */
    private void sendDeeplinkEvent() {
        synchronized (DataroidSdk.class) {
            if (hasDeeplinkEventListener && storedDeeplink != null) {
                this.reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(DEEPLINK_EVENT_NAME, storedDeeplink);
                storedDeeplink = null;
            }
        }
    }

    /**
     * Covers a link stored by onNewIntent while JavaScript was already registered: it is delivered
     * when the activity resumes.
     */
    @Override
    public void onHostResume() {
        sendDeeplinkEvent();
    }

    /**
     * Pausing changes nothing; a stored link and the listener flag stay as they are.
     */
    @Override
    public void onHostPause() {

    }

    /**
     * Destroying the host changes nothing here; the static link and client stay in memory.
     */
    @Override
    public void onHostDestroy() {

    }

    /**
     * Screen data comes as viewLabel and viewClass, which become the screen name and class.
     */
    private ScreenTrackingAttributes getScreenTrackingAttributesFromMap(ReadableMap map) {
        return new ScreenTrackingAttributes(
                map.getString("viewLabel"),
                map.getString("viewClass")
        );
    }

    /**
     * Touch points are integer x and y values read from the map with getInt.
     */
    private TouchPoint getTouchPointFromMap(ReadableMap map) {
        return new TouchPoint(
                map.getInt("x"),
                map.getInt("y")
        );
    }

    /**
     * Reads the view bounds as four integers and passes them in left, top, right, bottom order.
     */
    private Coordinates getCoordinatesFromMap(ReadableMap coordinateMap) {
        int left = coordinateMap.getInt("left");
        int top = coordinateMap.getInt("top");
        int right = coordinateMap.getInt("right");
        int bottom = coordinateMap.getInt("bottom");

        return new Coordinates(left, top, right, bottom);
    }

    /**
     * A null list gives an empty array, so JavaScript always receives an array.
     */
    public final WritableArray mapInboxMessagesToArray(List<InboxMessage> inboxMessages) {
        WritableArray messages = new WritableNativeArray();

        if (inboxMessages != null) {
            for (InboxMessage inboxMessage : inboxMessages) {
                messages.pushMap(mapInboxMessageToMap(inboxMessage));
            }
        }

        return messages;
    }

    /**
     * Turns one inbox message into a JavaScript map. Dates are formatted in UTC, so the zone
     * letter X prints Z and the text matches what getAppInboxMessages parses for from and to. A
     * null expiration date stays null, and the numeric id is sent as a string.
     */
    public final WritableMap mapInboxMessageToMap(InboxMessage inboxMessage) {
        WritableMap m = new WritableNativeMap();

        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        String receivedDate = dateFormat.format(inboxMessage.getReceivedDate());

        String expirationDate = null;

        if (inboxMessage.getExpirationDate() != null) {
            expirationDate = dateFormat.format(inboxMessage.getExpirationDate());
        }

        String type = null;

        // Reverses the type translation in getAppInboxMessages, so PUSH-MESSAGE becomes
        // PUSH_MESSAGE. Unknown types map to null, and a null type throws NullPointerException
        // from the switch.
        switch (inboxMessage.getType()) {
            case "PUSH-MESSAGE":
                type = "PUSH_MESSAGE";
                break;
            case "INAPP-MESSAGE":
                type = "INAPP_MESSAGE";
                break;
            case "GEOFENCE":
                type = "GEOFENCE_MESSAGE";
                break;
            case "ACTION-BASED-MESSAGE":
                type = "ACTION_BASED_MESSAGE";
                break;
            default:
                type = null;
        }

        m.putString("type", type);
        m.putString("receivedDate", receivedDate);
        m.putString("expirationDate", expirationDate);
        m.putString("customerId", inboxMessage.getCustomerId());
        m.putString("status", inboxMessage.getStatus());
        m.putString("id", String.valueOf(inboxMessage.getId()));

        return m;
    }
}
