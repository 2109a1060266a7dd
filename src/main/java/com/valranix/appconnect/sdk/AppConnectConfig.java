package com.valranix.appconnect.sdk;

import com.valranix.appconnect.sdk.apm.AppConnectAPMConfig;
import com.valranix.appconnect.sdk.autocollect.AppConnectAutoCaptureConfig;
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessagingConfig;
import com.valranix.appconnect.sdk.inbox.AppConnectInboxConfig;
import com.valranix.appconnect.sdk.network.networkconfig.AppConnectNetworkConfig;
import com.valranix.appconnect.sdk.notifications.AppConnectNotificationConfig;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.snapshot.AppConnectSnapshotConfig;

import java.util.Locale;

/**
 * The settings of one AppConnect instance. The switches and the session timeout may change while
 * the SDK runs.
 */
public class AppConnectConfig {
    /** A session ends after this long without an event, unless the app sets another value. */
    static final long DEFAULT_SESSION_DROP_DURATION_MS = 30 * 60 * 1000L;

    private final String instanceId;
    private final String sdkKey;
    private final String serverUrl;
    private final String framework;
    private final AppConnectAutoCaptureConfig autoCaptureConfig;
    private final AppConnectInAppMessagingConfig inAppMessagingConfig;
    private final AppConnectAPMConfig apmConfig;
    private final AppConnectInboxConfig inboxConfig;
    private final AppConnectSnapshotConfig snapshotConfig;
    private final AppConnectNetworkConfig networkConfig;
    private final AppConnectNotificationConfig notificationConfig;
    private final RemoteConfig remoteConfig = new RemoteConfig();
    private volatile Locale language;
    private volatile boolean eventCollectingDisabled;
    private volatile long sessionDropDuration = DEFAULT_SESSION_DROP_DURATION_MS;

    AppConnectConfig(String instanceId, AppConnect.Builder builder) {
        this.instanceId = instanceId;
        this.sdkKey = builder.appKey;
        this.serverUrl = builder.serverUrl;
        this.framework = builder.framework;
        this.language = builder.language;
        this.autoCaptureConfig = builder.autoCaptureConfig;
        this.inAppMessagingConfig = builder.inAppMessagingConfig;
        this.apmConfig = builder.apmConfig;
        this.inboxConfig = builder.inboxConfig;
        this.snapshotConfig = builder.snapshotConfig;
        this.networkConfig = builder.networkConfig;
        this.notificationConfig = builder.notificationConfig;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getFramework() {
        return framework;
    }

    public Locale getLanguage() {
        return language;
    }

    void setLanguage(Locale language) {
        this.language = language;
    }

    public AppConnectAutoCaptureConfig getAutoCaptureConfig() {
        return autoCaptureConfig;
    }

    public AppConnectInAppMessagingConfig getInAppMessagingConfig() {
        return inAppMessagingConfig;
    }

    public AppConnectAPMConfig getAPMConfig() {
        return apmConfig;
    }

    public AppConnectInboxConfig getInboxConfig() {
        return inboxConfig;
    }

    public AppConnectSnapshotConfig getAppConnectSnapshotConfig() {
        return snapshotConfig;
    }

    public AppConnectNetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    public void setEventCollectingDisabled(boolean disabled) {
        this.eventCollectingDisabled = disabled;
    }

    public boolean isEventCollectingDisabled() {
        return eventCollectingDisabled;
    }

    public void setSessionDropDuration(long milliseconds) {
        this.sessionDropDuration = milliseconds;
    }

    public long getSessionDropDuration() {
        return sessionDropDuration;
    }
}
