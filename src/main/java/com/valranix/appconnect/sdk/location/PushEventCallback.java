package com.valranix.appconnect.sdk.location;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.extensions.mobileservices.google.AppConnectFCMReceiverHelper;
import com.valranix.appconnect.sdk.network.push.PushEventsByGeofenceResponseModel;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The server's answer to one geofence of a transition: the push message it holds for it is shown
 * as the SDK's pushes are. The job completes once every geofence has answered.
 */
final class PushEventCallback implements Callback<PushEventsByGeofenceResponseModel> {
    private final Logger logger;
    private final Logger errorLogger;
    private final String action;
    private final TransitionJobContext jobContext;
    private final int index;
    private final GeofenceTransitionJobService.Completer completer;

    PushEventCallback(Logger logger, Logger errorLogger, String action, TransitionJobContext jobContext,
                      int index, GeofenceTransitionJobService.Completer completer) {
        this.logger = logger;
        this.errorLogger = errorLogger;
        this.action = action;
        this.jobContext = jobContext;
        this.index = index;
        this.completer = completer;
    }

    @Override
    public void onResponse(Call<PushEventsByGeofenceResponseModel> call,
                           Response<PushEventsByGeofenceResponseModel> response) {
        String geofenceId = jobContext.getGeofenceIds()[index];
        PushEventsByGeofenceResponseModel body = response.body();
        if (response.isSuccessful() && body != null && body.getPush() != null) {
            logger.debug("Push for geofence " + geofenceId + " " + action);
            Map<String, String> push = body.getPush();
            AppConnectFCMReceiverHelper.onMessageReceived(ApplicationContextProvider.getInstance().getContext(), push);
        } else if (!response.isSuccessful()) {
            errorLogger.error("Push for geofence " + geofenceId + " could not be retrieved, status " + response.code());
        }
        done();
    }

    @Override
    public void onFailure(Call<PushEventsByGeofenceResponseModel> call, Throwable t) {
        errorLogger.error("Push for geofence " + jobContext.getGeofenceIds()[index] + " could not be retrieved", t);
        done();
    }

    private void done() {
        if (jobContext.answeredAll()) {
            completer.complete();
        }
    }
}
