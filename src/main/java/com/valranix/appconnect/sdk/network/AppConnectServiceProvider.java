package com.valranix.appconnect.sdk.network;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.actionbased.AppConnectActionBasedService;
import com.valranix.appconnect.sdk.apm.AppConnectAPMService;
import com.valranix.appconnect.sdk.apm.AppConnectCrashService;
import com.valranix.appconnect.sdk.core.AppConnectCoreService;
import com.valranix.appconnect.sdk.iamessaging.AppConnectInAppMessageService;
import com.valranix.appconnect.sdk.location.AppConnectGeofenceService;
import com.valranix.appconnect.sdk.remoteconfig.AppConnectRemoteConfigService;
import com.valranix.appconnect.sdk.snapshot.AppConnectSnapshotService;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.appconnect.sdk.util.packaging.AppConnectPackageManagerProvider;

import java.util.HashMap;

/**
 * Provides API services.
 */
public final class AppConnectServiceProvider {
    /**
     * Map of providers for api communication. The keys of this map are instance ids.
     */
    private static final HashMap<String, AppConnectServiceProvider> providers = new HashMap<>();
    /**
     * An instance of {@link ServiceFactory} which can create services.
     */
    private final ServiceFactory serviceFactory;

    private AppConnectServiceProvider(@NonNull final ServiceFactory serviceFactory) {
        this.serviceFactory = serviceFactory;
    }

    /**
     * Retrieves an instance of {@link AppConnectServiceProvider}.
     *
     * @param connectConfig {@link AppConnectConfig} for AppConnect SDK.
     * @return the instance of {@link AppConnectServiceProvider}.
     */
    @NonNull
    public static synchronized AppConnectServiceProvider getInstance(
            @NonNull final AppConnectConfig connectConfig,
            @NonNull final Logger logger) {
        // One provider per instance id, created on first request and kept until clear removes it.
        final String instanceId = connectConfig.getInstanceId();
        if (!providers.containsKey(instanceId)) {
            // The factory captures config, remote config, cache directory and SDK version once;
            // later changes for the same id take effect only after clear and a new getInstance.
            final ServiceFactory serviceFactory = new ServiceFactory(
                    connectConfig,
                    connectConfig.getRemoteConfig(),
                    MoshiProvider.getMoshi(),
                    ApplicationContextProvider.getInstance().getCacheDirectory(),
                    AppConnectPackageManagerProvider.getPackageManager(logger)
                            .getAppConnectSdkVersion(),
                    logger);
            final AppConnectServiceProvider newInstance = new AppConnectServiceProvider(serviceFactory);
            providers.put(instanceId, newInstance);
        }

        // For an id that already exists the given logger is not used; the stored provider keeps
        // the one it was built with.
        return providers.get(instanceId);
    }

    /**
     * Removing the entry makes the next getInstance for this id build a fresh factory and HTTP
     * client.
     */
    public static synchronized void clear(final String instanceId) {
        providers.remove(instanceId);
    }

    /**
     * Returns instance of {@link AppConnectAPMService}
     *
     * @return instance of {@link AppConnectAPMService}
     */
    @NonNull
    @CheckResult
    public AppConnectAPMService getAPMService() {
        // The factory caches one proxy per interface, so this and the other getters return the
        // same instance on repeated calls.
        return serviceFactory.create(AppConnectAPMService.class);
    }

    /**
     * Returns instance of {@link AppConnectActionBasedService}
     *
     * @return instance of {@link AppConnectActionBasedService}.
     */
    @NonNull
    @CheckResult
    public AppConnectActionBasedService getActionBasedService() {
        return serviceFactory.create(AppConnectActionBasedService.class);
    }

    /**
     * Returns instance of {@link AppConnectCommonService}
     *
     * @return instance of {@link AppConnectCommonService}
     */
    @NonNull
    @CheckResult
    public AppConnectCommonService getCommonService() {
        return serviceFactory.create(AppConnectCommonService.class);
    }

    /**
     * Returns instance of {@link AppConnectCoreService}
     *
     * @return instance of {@link AppConnectCoreService}
     */
    @NonNull
    @CheckResult
    public AppConnectCoreService getCoreService() {
        return serviceFactory.create(AppConnectCoreService.class);
    }

    /**
     * Returns instance of {@link AppConnectCrashService}
     *
     * @return instance of {@link AppConnectCrashService}
     */
    @NonNull
    @CheckResult
    public AppConnectCrashService getCrashService() {
        return serviceFactory.create(AppConnectCrashService.class);
    }

    /**
     * Returns instance of {@link AppConnectGeofenceService}
     *
     * @return instance of {@link AppConnectGeofenceService}.
     */
    @NonNull
    @CheckResult
    public AppConnectGeofenceService getGeofencingService() {
        return serviceFactory.create(AppConnectGeofenceService.class);
    }

    /**
     * Returns instance of {@link AppConnectInAppMessageService}
     *
     * @return instance of {@link AppConnectInAppMessageService}.
     */
    @NonNull
    @CheckResult
    public AppConnectInAppMessageService getInAppMessagingService() {
        return serviceFactory.create(AppConnectInAppMessageService.class);
    }

    /**
     * Returns instance of {@link AppConnectRemoteConfigService}.
     *
     * @return instance of {@link AppConnectRemoteConfigService} to make requests.
     */
    @NonNull
    @CheckResult
    public AppConnectRemoteConfigService getRemoteConfigService() {
        return serviceFactory.create(AppConnectRemoteConfigService.class);
    }

    /**
     * Returns instance of {@link AppConnectSnapshotService}.
     *
     * @return instance of {@link AppConnectSnapshotService}.
     */
    @NonNull
    @CheckResult
    public AppConnectSnapshotService getSnapshotService(){
        return serviceFactory.create(AppConnectSnapshotService.class);
    }
}
