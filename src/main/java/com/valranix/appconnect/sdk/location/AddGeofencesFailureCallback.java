package com.valranix.appconnect.sdk.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.valranix.appconnect.sdk.util.Callback;

/** The location services refused the geofences: the registration job has failed. */
final class AddGeofencesFailureCallback implements Callback<Exception> {
    private final GeofenceJobContext jobContext;
    private final CallbackToFutureAdapter.Completer completer;

    AddGeofencesFailureCallback(GeofenceJobContext jobContext, CallbackToFutureAdapter.Completer completer) {
        this.jobContext = jobContext;
        this.completer = completer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete(Exception e) {
        jobContext.getLogger().error("Geofences could not be registered", e);
        completer.set(ListenableWorker.Result.failure());
    }
}
