/*
 * Keeps one SnapshotStore and one dispatcher per AppConnect instance id in process-wide maps, so
 * the client and the background worker for the same instance share them. Both getters are static
 * synchronized on the class, so concurrent first calls cannot build two stores for one id.
 * getDispatcher calls getSnapshotStore while holding that same lock, which works because Java
 * monitors are reentrant. The dispatcher is built around the cached store, so it dispatches from
 * the same store the client writes to.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import androidx.annotation.Size;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.core.event.AppConnectDataDispatcher;
import com.valranix.appconnect.sdk.core.event.DataDispatcher;
import com.valranix.appconnect.sdk.core.event.DataDispatcherDependencyProvider;
import com.valranix.appconnect.sdk.network.snapshot.CollectSnapshotsResponseModel;
import com.valranix.appconnect.sdk.util.BuildInfoProvider;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.MessageDigestUtil;

final class SnapshotProviders {

    /**
     * ConcurrentHashMap rejects null keys, so a null instance id throws on lookup instead of being
     * cached.
     */
    private static final Map<String, AppConnectDataDispatcher> dispatcherCache = new ConcurrentHashMap<>();

    private static final Map<String, SnapshotStore> snapshotStoreCache = new ConcurrentHashMap<>();

    public static synchronized SnapshotStore getSnapshotStore(
            BuildInfoProvider buildInfoProvider, AppConnectConfig appConnectConfig, Logger logger) {
        @Size(min = 3) final String appConnectInstanceId =
                appConnectConfig.getInstanceId();
        final Map<String, SnapshotStore> snapshotStoreMap = snapshotStoreCache;
        SnapshotStore snapshotStore = snapshotStoreMap.get(appConnectInstanceId);

        if (snapshotStore == null) {
            DataStoreManagerFactory bitmapJpegStoreFactory =
                    new DataStoreManagerFactoryImpl(logger);
            final String imageStorePrefix = "snapshots";
            // The directory name is built from the 'snapshots' prefix and the instance id by
            // MessageDigestUtil.buildName, so the cache subfolder name depends on the instance id.
            ImageStoreConfiguration storeConfiguration = new ImageStoreConfiguration.Builder(
                    MessageDigestUtil.buildName(imageStorePrefix, appConnectInstanceId))
                    .setCompressionLevel(75)
                    .setExtensionType(".jpg")
                    .build();
            final LoggerConfiguration loggerConfiguration = new LoggerConfiguration(true);
            final ImageStoreManager storeManager =
                    bitmapJpegStoreFactory.createCacheDirectoryStoreManager(
                            storeConfiguration, loggerConfiguration);
            // Hardware-bitmap support is read only when the store is first built; later calls with
            // the same instance id reuse that first value even if the config differs.
            final boolean hardwareBitmapEnabled =
                    appConnectConfig.getAppConnectSnapshotConfig().isHardwareBitmapSupportEnabled();
            snapshotStore = new DefaultSnapshotStorage(
                    storeManager, hardwareBitmapEnabled, buildInfoProvider, logger);
        }

        // The put runs on every call and re-stores the same object when it was already cached;
        // only the first call for an id creates a store.
        snapshotStoreMap.put(appConnectInstanceId, snapshotStore);
        return snapshotStore;
    }

    public static synchronized AppConnectDataDispatcher getDispatcher(
            BuildInfoProvider buildInfoProvider, AppConnectConfig appConnectConfig, Logger logger) {
        @Size(min = 3) final String appConnectInstanceId = appConnectConfig.getInstanceId();
        final Map<String, AppConnectDataDispatcher> dispatcherMap = dispatcherCache;
        AppConnectDataDispatcher dispatcher = dispatcherMap.get(appConnectInstanceId);

        if (dispatcher == null) {
            final DataDispatcherDependencyProvider<SnapshotModel, CollectSnapshotsResponseModel> dependencyProvider =
                    new SnapshotDispatcherDependencies(
                            appConnectConfig,
                            getSnapshotStore(
                                    buildInfoProvider,
                                    appConnectConfig,
                                    logger),
                            SystemCurrentTimeProvider.newInstance(),
                            logger
                    );
            // A cached dispatcher keeps the config, store and logger from the first call for this
            // id; later arguments are ignored.
            dispatcher = new DataDispatcher<>(dependencyProvider);
        }

        dispatcherMap.put(appConnectInstanceId, dispatcher);
        return dispatcher;
    }
}
