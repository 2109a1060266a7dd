package com.valranix.appconnect.sdk.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.valranix.appconnect.sdk.network.models.AppConnectGeofence;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/** The geofences are registered: the registration job has succeeded. */
final class AddGeofencesSuccessCallback implements Callback<Void> {
    private final GeofenceJobContext jobContext;
    private final List<AppConnectGeofence> geofences;
    private final CallbackToFutureAdapter.Completer completer;

    AddGeofencesSuccessCallback(GeofenceJobContext jobContext, List<AppConnectGeofence> geofences,
                                CallbackToFutureAdapter.Completer completer) {
        this.jobContext = jobContext;
        this.geofences = geofences;
        this.completer = completer;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onComplete(Void unused) {
        jobContext.getLogger().debug("Geofences registered", geofences);
        completer.set(ListenableWorker.Result.success());
    }
}
