package com.valranix.appconnect.sdk;

import android.app.Application;

import com.valranix.appconnect.sdk.apm.APMClient;
import com.valranix.appconnect.sdk.apm.AppConnectAPMConfig;
import com.valranix.appconnect.sdk.autocollect.AppConnectAutoCaptureConfig;
import com.valranix.appconnect.sdk.autocollect.AppConnectAutoCaptureClient;
import com.valranix.appconnect.sdk.autocollect.AppConnectNoOpAutoCaptureClient;
import com.valranix.appconnect.sdk.autocollect.AutoCaptureClient;
import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.ScreenTracker;
import com.valranix.appconnect.sdk.core.event.AttributeBuilder;
import com.valranix.appconnect.sdk.core.event.Attributes;
import com.valranix.appconnect.sdk.core.event.CartAttributes;
import com.valranix.appconnect.sdk.core.event.ClearCartAttributes;
import com.valranix.appconnect.sdk.core.event.CustomerAttributes;
import com.valranix.appconnect.sdk.core.event.DeeplinkLaunchedAttributes;
import com.valranix.appconnect.sdk.core.event.PurchaseAttributes;
import com.valranix.appconnect.sdk.core.event.SearchAttributes;
import com.valranix.appconnect.sdk.core.event.StartCheckoutAttributes;
import com.valranix.appconnect.sdk.core.event.ViewCategoryAttributes;
import com.valranix.appconnect.sdk.core.event.ViewProductAttributes;
import com.valranix.appconnect.sdk.core.event.WishListAttributes;
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessagingConfig;
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig;
import com.valranix.appconnect.sdk.inbox.InboxClient;
import com.valranix.appconnect.sdk.location.AppConnectGeofencingClient;
import com.valranix.appconnect.sdk.mobileservices.protocol.MobileServiceProtocol;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectNetworkConfig;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.snapshot.AppConnectSnapshotConfig;
import com.valranix.appconnect.sdk.snapshot.SnapshotClient;
import com.valranix.appconnect.sdk.snapshot.SnapshotServiceProtocol;
import com.valranix.appconnect.sdk.util.AppConnectLogConfig;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.appconnect.sdk.webview.WebViewTrackerClient;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.UUID;

/**
 * One instance of the analytics SDK, made by {@link Builder}: customer, custom and commerce
 * events, super attributes, and the clients for screens, APM, gestures, the inbox and geofencing.
 */
public class AppConnect {
    private final AppConnectConfig config;
    private final AppConnectCore core;
    private final Logger logger;
    private final ScreenTracker screenTracker;
    private final APMClient apmClient;
    private final AutoCaptureClient autoCaptureClient;
    private final InboxClient inboxClient;
    private final WebViewTrackerClient webViewTrackerClient;
    private AppConnectGeofencingClient geofencing;
    private SnapshotClient snapshotClient;

    private AppConnect(Builder builder) {
        ApplicationContextProvider.init(builder.application);
        ConnectCommonLog.getInstance().configure(builder.logConfig);
        this.logger = ConnectCommonLog.getInstance();
        // One instance per app key and server, so the same pair finds its device id and services
        // again.
        String instanceId = UUID.nameUUIDFromBytes((builder.appKey + "|" + builder.serverUrl)
                .getBytes(StandardCharsets.UTF_8)).toString();
        this.config = new AppConnectConfig(instanceId, builder);
        // The services are made anew at each start, with this start's network settings, so a
        // server URL that they cannot use fails here.
        AppConnectServiceProvider.clear(instanceId);
        AppConnectServiceProvider.getInstance(config, logger);
        this.core = new AppConnectCore(builder.application, config, logger);
        AppConnectInstanceRegistry.getRegistry().register(instanceId, this);
        this.screenTracker = new ScreenTracker(core);
        this.apmClient = new APMClient(core);
        // With every kind of capture off, a client that captures nothing.
        AppConnectAutoCaptureConfig capture = builder.autoCaptureConfig;
        this.autoCaptureClient = capture.isApmTrackingEnabled() || capture.isComponentTrackingEnabled()
                || capture.isGestureTrackingEnabled()
                ? new AppConnectAutoCaptureClient(core, apmClient, config.getRemoteConfig(), new AppConnectIdContainer(), logger)
                : new AppConnectNoOpAutoCaptureClient();
        this.inboxClient = new InboxClient(core);
        // The web SDK in the page is told the app key and, as its site, the app's package.
        this.webViewTrackerClient = WebViewTrackerClient.create(core, builder.appKey,
                builder.application.getPackageName());
        // Snapshots come from the snapshot module, when the app has it and they are switched on.
        if (builder.snapshotConfig.isEnabled()) {
            for (SnapshotServiceProtocol snapshots : ServiceLoader.load(SnapshotServiceProtocol.class)) {
                snapshotClient = snapshots.getClient(core, logger);
            }
        }
        core.sendStoredCrashes();
        keepCrashesFor(core);
    }

    private static volatile AppConnectCore crashCore;
    private static Thread.UncaughtExceptionHandler crashHandler;

    /**
     * A crash is kept by the newest instance for the next start, then handed to the handler that
     * was there before.
     */
    private static synchronized void keepCrashesFor(AppConnectCore core) {
        crashCore = core;
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (crashHandler == null || previous != crashHandler) {
            crashHandler = (thread, throwable) -> {
                crashCore.recordCrash(throwable);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            };
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        }
    }

    public AppConnectConfig getConfig() {
        return config;
    }

    public AppConnectCore getCoreClient() {
        return core;
    }

    public Logger getLogger() {
        return logger;
    }

    public ScreenTracker getScreenTracker() {
        return screenTracker;
    }

    public APMClient getAPMClient() {
        return apmClient;
    }

    public AutoCaptureClient getAutoCaptureClient() {
        return autoCaptureClient;
    }

    public InboxClient getInboxClient() {
        return inboxClient;
    }

    public WebViewTrackerClient getWebViewTrackerClient() {
        return webViewTrackerClient;
    }

    /**
     * Made at first use, as it schedules its jobs through WorkManager, which the app may not have
     * started before.
     */
    public synchronized AppConnectGeofencingClient getGeofenceClient() {
        if (geofencing == null) {
            geofencing = new AppConnectGeofencingClient(config.getRemoteConfig(), config, logger);
        }
        return geofencing;
    }

    public AppConnectCore.Device getDevice() {
        return core.getDeviceManager().getDevice();
    }

    /** The language code the SDK asks the server's content in. */
    public String getLanguage() {
        return config.getLanguage().getLanguage();
    }

    /**
     * Push goes through the push client of each kind of mobile services the device has (found
     * through ServiceLoader): its token is sent to the collector. The callback gets how many were
     * enabled.
     */
    public void enablePush(Callback<Integer> callback) {
        android.content.Context context = ApplicationContextProvider.getInstance().getContext();
        int enabled = 0;
        for (MobileServiceProtocol services : ServiceLoader.load(MobileServiceProtocol.class)) {
            if (services.isMobileServicesAvailable(context)) {
                services.getPushNotificationExtension(context).getPushToken(token -> {
                    if (token != null) {
                        setPushToken(token);
                    }
                });
                enabled++;
            }
        }
        int providers = enabled;
        core.post(() -> callback.onComplete(providers));
    }

    /**
     * The device's push token, from the push client or its refresh: sent to the collector.
     */
    public void setPushToken(String token) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("token", token);
        attributes.put("provider", "FCM");
        core.collectEvent("push", "token", attributes);
    }

    /**
     * A push message of the SDK was received or opened.
     */
    public void collectPushEvent(String action, String pushId) {
        Map<String, Object> attributes = new LinkedHashMap<>();
        attributes.put("pushId", pushId);
        core.collectEvent("push", action, attributes);
    }

    /**
     * Sets the customer whose events follow, and sends the profile.
     */
    public void setCustomer(String customerId, CustomerAttributes attributes) {
        if (customerId == null || customerId.isEmpty()) {
            throw new IllegalArgumentException("customerId must not be empty");
        }
        core.setCustomerId(customerId);
        core.collectEvent("customer", "set", attributes.getAttributes());
    }

    public void updateCustomer(CustomerAttributes attributes) {
        core.collectEvent("customer", "update", attributes.getAttributes());
    }

    /**
     * Sends the clear under the customer that is cleared; what follows is anonymous, in a new
     * session.
     */
    public void clearCustomer() {
        core.collectEvent("customer", "clear", new LinkedHashMap<>());
        core.setCustomerId(null);
        core.dropSession();
    }

    public void updateLanguage(Locale language) {
        config.setLanguage(language);
    }

    public void collectEvent(String name, Attributes attributes) {
        core.collectEvent("custom", name, attributes.getAttributes());
    }

    public void setSuperAttribute(String name, Object value) {
        core.setSuperAttribute(name, value);
    }

    public void clearSuperAttribute(String name) {
        core.clearSuperAttribute(name);
    }

    private void commerce(String name, AttributeBuilder<?> attributes) {
        core.collectEvent("commerce", name, attributes.getAttributes());
    }

    public void collectAddToCartEvent(CartAttributes attributes) {
        commerce("add_to_cart", attributes);
    }

    public void collectRemoveFromCartEvent(CartAttributes attributes) {
        commerce("remove_from_cart", attributes);
    }

    public void collectAddToWishListEvent(WishListAttributes attributes) {
        commerce("add_to_wish_list", attributes);
    }

    public void collectRemoveFromWishListEvent(WishListAttributes attributes) {
        commerce("remove_from_wish_list", attributes);
    }

    public void collectClearCartEvent(ClearCartAttributes attributes) {
        commerce("clear_cart", attributes);
    }

    public void collectPurchaseEvent(PurchaseAttributes attributes) {
        commerce("purchase", attributes);
    }

    public void collectViewCategoryEvent(ViewCategoryAttributes attributes) {
        commerce("view_category", attributes);
    }

    public void collectViewProductEvent(ViewProductAttributes attributes) {
        commerce("view_product", attributes);
    }

    public void collectSearchEvent(SearchAttributes attributes) {
        commerce("search", attributes);
    }

    public void collectStartCheckoutEvent(StartCheckoutAttributes attributes) {
        commerce("start_checkout", attributes);
    }

    public void collectDeeplinkLaunchedEvent(DeeplinkLaunchedAttributes attributes) {
        core.collectEvent("deeplink", "launched", attributes.getAttributes());
    }

    public static class Builder {
        final Application application;
        final String appKey;
        String serverUrl;
        Locale language = Locale.getDefault();
        String framework;
        AppConnectLogConfig logConfig = new AppConnectLogConfig("AppConnect");
        AppConnectAutoCaptureConfig autoCaptureConfig = new AppConnectAutoCaptureConfig();
        AppConnectInAppMessagingConfig inAppMessagingConfig = new AppConnectInAppMessagingConfig();
        AppConnectAPMConfig apmConfig = new AppConnectAPMConfig();
        AppConnectInboxConfig inboxConfig = new AppConnectInboxConfig();
        AppConnectSnapshotConfig snapshotConfig = new AppConnectSnapshotConfig(new String[0]);
        AppConnectNetworkConfig networkConfig = new AppConnectNetworkConfig();
        AppConnectNotificationConfig notificationConfig;
        boolean encryptedDatabase;
        byte[] databaseKey;

        public Builder(Application application, String appKey) {
            this.application = application;
            this.appKey = appKey;
        }

        public Builder withUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public Builder withLanguage(Locale language) {
            this.language = language;
            return this;
        }

        public Builder withFramework(String framework) {
            this.framework = framework;
            return this;
        }

        public Builder withLogConfig(AppConnectLogConfig logConfig) {
            this.logConfig = logConfig;
            return this;
        }

        public Builder withAutoCaptureConfig(AppConnectAutoCaptureConfig autoCaptureConfig) {
            this.autoCaptureConfig = autoCaptureConfig;
            return this;
        }

        public Builder withInAppMessagingConfig(AppConnectInAppMessagingConfig inAppMessagingConfig) {
            this.inAppMessagingConfig = inAppMessagingConfig;
            return this;
        }

        public Builder withAPMConfig(AppConnectAPMConfig apmConfig) {
            this.apmConfig = apmConfig;
            return this;
        }

        public Builder withInboxConfig(AppConnectInboxConfig inboxConfig) {
            this.inboxConfig = inboxConfig;
            return this;
        }

        public Builder withSnapshotConfig(AppConnectSnapshotConfig snapshotConfig) {
            this.snapshotConfig = snapshotConfig;
            return this;
        }

        public Builder withNetworkConfig(AppConnectNetworkConfig networkConfig) {
            this.networkConfig = networkConfig;
            return this;
        }

        public Builder withNotificationConfig(AppConnectNotificationConfig notificationConfig) {
            this.notificationConfig = notificationConfig;
            return this;
        }

        /**
         * Kept for the local store; the SDK's database is not encrypted here.
         */
        public Builder withEncryptedDatabase(boolean enabled, byte[] key) {
            this.encryptedDatabase = enabled;
            this.databaseKey = key;
            return this;
        }

        public AppConnect build() {
            if (appKey == null || appKey.isEmpty()) {
                throw new IllegalArgumentException("appKey must not be empty");
            }
            if (serverUrl == null) {
                throw new IllegalArgumentException("serverUrl must be set");
            }
            return new AppConnect(this);
        }
    }
}
