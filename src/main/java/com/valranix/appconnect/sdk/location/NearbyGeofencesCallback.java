package com.valranix.appconnect.sdk.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.valranix.appconnect.sdk.network.push.NearbyGeofencesResponseModel;
import com.valranix.appconnect.sdk.util.logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's geofences near the device: registered with the location services. A server error
 * ends the job; a network failure has it retried.
 */
final class NearbyGeofencesCallback implements Callback<NearbyGeofencesResponseModel> {
    private final Logger logger;
    private final GeofenceJobContext jobContext;
    private final CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer;

    NearbyGeofencesCallback(Logger logger, GeofenceJobContext jobContext,
                            CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
        this.logger = logger;
        this.jobContext = jobContext;
        this.completer = completer;
    }

    @Override
    public void onResponse(Call<NearbyGeofencesResponseModel> call, Response<NearbyGeofencesResponseModel> response) {
        NearbyGeofencesResponseModel body = response.body();
        if (!response.isSuccessful() || body == null || !body.isSuccess()) {
            logger.error("Nearby geofences could not be retrieved, status " + response.code());
            completer.set(ListenableWorker.Result.failure());
            return;
        }
        GeofenceRegistrationJobService.registerGeofences(jobContext, body.getGeofences(), completer);
    }

    @Override
    public void onFailure(Call<NearbyGeofencesResponseModel> call, Throwable t) {
        logger.error("Nearby geofences could not be retrieved", t);
        completer.set(ListenableWorker.Result.retry());
    }
}
