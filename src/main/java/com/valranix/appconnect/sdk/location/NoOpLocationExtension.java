package com.valranix.appconnect.sdk.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.valranix.appconnect.sdk.mobileservices.protocol.LocationExtension;
import com.valranix.appconnect.sdk.network.models.AppConnectGeofence;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.util.List;

/**
 * The location extension of a device without mobile services: no updates come, and geofences
 * cannot be registered.
 */
final class NoOpLocationExtension implements LocationExtension {
    private final Logger logger;

    NoOpLocationExtension(Logger logger) {
        this.logger = logger;
    }

    @Override
    public void addGeofences(List<AppConnectGeofence> geofences, PendingIntent pendingIntent,
                             Callback<Void> callback, Callback<Exception> failureCallback) {
        logger.debug("No location services, geofences are not registered");
        if (failureCallback != null) {
            failureCallback.onComplete(new UnsupportedOperationException("No location services on this device"));
        }
    }

    @Override
    public void removeGeofences(PendingIntent pendingIntent, Callback<Void> callback,
                                Callback<Exception> failureCallback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    @Override
    public int getLocationUpdatePriority() {
        return 105;
    }

    @Override
    public AppConnectGeofenceTransition onGeofenceTransitionBroadcastReceived(Intent intent) {
        return null;
    }

    @Override
    public Location onLocationChangeBroadcastReceived(Intent intent) {
        return null;
    }

    @Override
    public void requestLocationUpdates(AppConnectLocationRequest locationRequest, PendingIntent pendingIntent) {
        logger.debug("No location services, no location updates");
    }

    @Override
    public void removeLocationUpdates(PendingIntent pendingIntent) {
    }
}
