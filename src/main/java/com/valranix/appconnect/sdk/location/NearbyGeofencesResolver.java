/*
 * Starts the nearby-geofence lookup for a registration job when the worker future is created.
 * attachCompleter enqueues the request asynchronously and returns at once. The completer goes to a
 * NearbyGeofencesCallback along with the job context and logger, so completing the future is left
 * to that callback. The returned string only labels the future for debugging.
 */
package com.valranix.appconnect.sdk.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

final class NearbyGeofencesResolver implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {

    final GeofenceJobContext context;
    final double latitude;
    final double longitude;


    public NearbyGeofencesResolver(GeofenceJobContext context,
                                   double latitude,
                                   double longitude) {
        super();

        this.context = context;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        GeofenceJobContext jobContext = context;

        jobContext
                .getGeofenceService()
                .getNearbyGeofences(
                        latitude,
                        longitude
                )
                .enqueue(
                        new NearbyGeofencesCallback(
                                jobContext.getLogger(),
                                jobContext,
                                completer
                        )
                );
        return "GeoFence Registration job service";
    }
}
