/*
 * Resolves a registration worker future immediately with success; it is used when there is no
 * instance or no valid location to register geofences for.
 */
package com.valranix.appconnect.sdk.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

final class NoGeofenceCompleter implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        completer.set(ListenableWorker.Result.success());
        return "GeoFence Registration job service";
    }

}
