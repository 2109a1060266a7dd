/*
 * Receives snapshot requests from the core subscription and turns each one into a capture of the
 * related Activity, saved through the SnapshotStore cached for this AppConnect instance. The
 * constructor fetches the per-instance dispatcher and store from SnapshotProviders and reads the
 * capture latency. It subscribes only after that, so every field the subscriber uses is set before
 * data can arrive. After each successful save, the shared file callback asks the dispatcher to
 * dispatch while respecting its minimum batch size; failures are only logged.
 */
package com.valranix.appconnect.sdk.remote.snapshot;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.AppConnectDataDispatcher;
import com.valranix.appconnect.sdk.snapshot.SnapshotClient;
import com.valranix.appconnect.sdk.snapshot.SnapshotData;
import com.valranix.appconnect.sdk.util.BuildInfoProvider;
import com.valranix.appconnect.sdk.util.BuildInfoProviderImpl;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.io.File;

/**
 * Implementation of SnapshotClient.
 *
 * Once created, the client listens to the snapshot data emitted from core
 * {@link AppConnectCore#subscribeToSnapshotData(Subscriber)}
 */
public final class SnapshotClientImpl implements SnapshotClient {
    private final SnapshotStore snapshotStore;
    private final AppConnectDataDispatcher dispatcher;
    private final Logger logger;
    private final int latency;

    /**
     * Shared by every capture; each successfully written file triggers
     * dispatchRespectingMinBatchSize on the dispatcher cached for this instance id, so sending is
     * reconsidered after every new snapshot.
     */
    private final Callback<File> fileCallback = new Callback<File>() {
        @Override
        public void onSuccess(final File result) {
            logger.debug("New screenshot has been processed");
            dispatcher.dispatchRespectingMinBatchSize();
        }

        @Override
        public void onFail() {
            logger.error("Failed to process screenshot");
        }
    };

    private final Subscriber<SnapshotData> snapshotSubscriber =
            new Subscriber<SnapshotData>() {
                @Override
                public void onNext(final SnapshotData snapshotData) {
                    collectSnapshot(snapshotData.getObject(), snapshotData.getViewId());
                }
            };

    public SnapshotClientImpl(AppConnectCore appConnectCore, Logger logger) {
        final BuildInfoProvider buildInfoProvider = new BuildInfoProviderImpl();
        dispatcher = SnapshotProviders.getDispatcher(
                buildInfoProvider, appConnectCore.getAppConnectConfig(),
                logger);
        snapshotStore = SnapshotProviders.getSnapshotStore(
                buildInfoProvider, appConnectCore.getAppConnectConfig(), logger);
        // Latency is read once here; later changes to the config do not reach this client.
        latency = appConnectCore.getAppConnectConfig().getAppConnectSnapshotConfig().getLatency();
        this.logger = logger;

        // Subscribing must stay last: snapshotSubscriber calls collectSnapshot, which reads
        // snapshotStore, latency and fileCallback, so subscribing earlier could let data arrive
        // before those fields are assigned.
        appConnectCore.subscribeToSnapshotData(snapshotSubscriber);
        logger.error("Snapshot feature is activated. Do not forget to disable this feature in your production code.");
    }

    @Override
    public void collectSnapshot(@NonNull Activity activity, String viewId) {
        snapshotStore.captureSnapshot(activity, viewId, latency, fileCallback);
    }

    /**
     * Captures snapshot if the provided object is an instance of Activity, android.app.Fragment or
     * androidx.fragment.app.Fragment.
     *
     * @param object Object to capture snapshot.
     */
    @Override
    public void collectSnapshot(@NonNull Object object, String viewId) {
        // Checks run in order: Activity, then androidx Fragment, then platform Fragment. A
        // fragment with no attached activity returns null from getActivity, and the request is
        // dropped without a log.
        if (object instanceof Activity) {
            snapshotStore.captureSnapshot((Activity) object, viewId, latency, fileCallback);
        } else if (object instanceof Fragment) {
            final FragmentActivity activity = ((Fragment) object).getActivity();
            if (activity != null) {
                snapshotStore.captureSnapshot(activity, viewId, latency, fileCallback);
            }
        } else if (object instanceof android.app.Fragment) {
            final Activity activity = ((android.app.Fragment) object).getActivity();
            if (activity != null) {
                snapshotStore.captureSnapshot(activity, viewId, latency, fileCallback);
            }
        } else {
            // Any other type is only logged, and nothing is captured.
            logger.error(object.getClass().getSimpleName() + " type not supported for Snapshot feature.");
        }
    }
}
