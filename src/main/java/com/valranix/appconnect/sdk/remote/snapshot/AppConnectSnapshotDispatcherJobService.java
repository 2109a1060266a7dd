/*
 * Supplies the snapshot-specific dependencies to the generic data-dispatch worker, which receives
 * its context and WorkerParameters through the constructor. When the base class asks for a
 * dependency provider, the snapshot store is fetched from SnapshotProviders, which caches it by
 * AppConnect instance id, so this worker reads the same store the snapshot client writes to for
 * that instance. The store is wrapped with the config, the logger and one shared system clock.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.core.event.AppConnectDataDispatchJobService;
import com.valranix.appconnect.sdk.core.event.DataDispatcherDependencyProvider;
import com.valranix.appconnect.sdk.network.snapshot.CollectSnapshotsResponseModel;
import com.valranix.appconnect.sdk.util.BuildInfoProvider;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.time.CurrentTimeProvider;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;

/**
 * Job service that dispatches stored snapshots.
 *
 * Provides the snapshot dependencies to the AppConnectDataDispatchJobService.
 */
public class AppConnectSnapshotDispatcherJobService
        extends AppConnectDataDispatchJobService<SnapshotModel, CollectSnapshotsResponseModel> {
    public static final String UNIQUE_WORK_NAME = "AppConnectSnapshotDispatcherJobService";
    /**
     * Static, so every worker instance in the process shares one clock, created once when the
     * class loads.
     */
    private static final CurrentTimeProvider timeProvider = SystemCurrentTimeProvider.newInstance();

    public AppConnectSnapshotDispatcherJobService(@NonNull Context appContext, @NonNull WorkerParameters params){
        super(appContext, params);
    }

    @NonNull
    @Override
    public DataDispatcherDependencyProvider<SnapshotModel, CollectSnapshotsResponseModel> createDependencyProvider(
            AppConnect appConnect) {
        // This fresh provider only matters if SnapshotProviders has no store cached for this
        // instance id yet; otherwise the cached store keeps the provider it was first built with.
        final BuildInfoProvider buildInfoProvider = new BuildInfoProviderImpl();
        final SnapshotStore snapshotStore = SnapshotProviders.getSnapshotStore(
                buildInfoProvider, appConnect.getConfig(),
                appConnect.getLogger());
        return new SnapshotDispatcherDependencies(appConnect.getConfig(), snapshotStore,
                timeProvider, appConnect.getLogger());
    }
}
