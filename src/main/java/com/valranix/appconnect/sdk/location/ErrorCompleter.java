/*
 * Resolves the worker future of a rejected geofence transition job. It logs the given message
 * under the GeofenceTransitionJobService tag and completes with success rather than failure, so
 * WorkManager treats the work as done and does not retry it. The returned string only labels the
 * future for debugging.
 */
package com.valranix.appconnect.sdk.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;

final class ErrorCompleter implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {

    final String message;

    public ErrorCompleter(final String message) {
        super();
        this.message = message;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {

        new ConnectTaggedLog(ConnectCommonLog.getInstance(), "GeofenceTransitionJobService").error(message + ", geofence transition will be ignored");

        completer.set(ListenableWorker.Result.success());
        return "GeoFence transition job service";
    }
}
