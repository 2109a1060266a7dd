/*
 * WorkManager worker that turns a geofence transition into push event lookups. createInputData
 * stores the transition type and the ids joined by GeofenceIdsTransformer, and the constructor
 * reads them back and splits the ids. startWork validates the instance, the ids and the type, then
 * hands a TransitionJobContext to PushEventFetcher, which issues one request per id.
 */
package com.valranix.appconnect.sdk.location;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.util.Transformer;

import java.util.HashMap;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Parses transitions and fetches push event details for valid transitions.
 */
public final class GeofenceTransitionJobService extends ListenableWorker {

    public static final int DEFAULT_VALUE = 0;

    private final String transitionType;

    private final AppConnect appConnect;

    private final String[] transitionIds;

    public GeofenceTransitionJobService(final Context context, final WorkerParameters params) {
        super(context, params);

        final Data inputData = params.getInputData();

        final String instanceId = inputData.getString("WorkManagerJobScheduler.APPCONNECT_INSTANCE_ID");

        transitionType = inputData.getString("fence.transition.type");
        final String rawTransitionIds = inputData.getString("fence.transition.ids");

        appConnect = AppConnectInstanceRegistry
                .getRegistry()
                .get(instanceId);

        // A null or empty stored string yields null ids rather than an empty array.
        transitionIds = (String[]) new GeofenceIdsTransformer().from(rawTransitionIds);
    }

    public static Data createInputData(AppConnectGeofenceTransition geofenceTransition) {

        final HashMap<String, Object> data = new HashMap<>();
        final Transformer geofenceIdsTransformer = new GeofenceIdsTransformer();

        data.put(
                "fence.transition.type",
                geofenceTransition.getTransition()
        );

        // An empty id array is stored as null, which startWork later rejects as missing geofences.
        data.put(
                "fence.transition.ids",
                (String) geofenceIdsTransformer.to(geofenceTransition.getGeofenceIds())
        );

        return new Data.Builder().putAll(data).build();
    }

    @Override
    public ListenableFuture<Result> startWork() {


        String errorMessage = null;

        // The checks run in this order and only the first failure is reported. Every failure still
        // resolves the future with success through ErrorCompleter.
        if (appConnect == null) {
            errorMessage = "Could not retrieve AppConnect instance";
        } else if (transitionIds == null || transitionIds.length == 0) {
            errorMessage = "Triggered geofences could not be retrieved";
        } else if (transitionType == null) {
            errorMessage = "Geofence transition type could not be retrieved";
        }

        if (errorMessage != null) {
            return CallbackToFutureAdapter.getFuture(new ErrorCompleter(errorMessage));
        }

        final TransitionJobContext jobContext = new TransitionJobContext(
                appConnect,
                transitionIds,
                transitionType
        );


        jobContext.getLogger().debug("Geofence transition job service started");

        // transitionIds is non-empty here, so PushEventFetcher enqueues at least one request.
        return CallbackToFutureAdapter.getFuture(new PushEventFetcher(jobContext));
    }

    /**
     * Completion hook passed to the push event requests; CompleterAdapter implements it over the
     * worker future.
     */
    public interface Completer {

        void complete();

    }
}
