package com.valranix.appconnect.sdk.mobileservices.protocol;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.valranix.appconnect.sdk.location.AppConnectGeofenceTransition;
import com.valranix.appconnect.sdk.location.AppConnectLocationRequest;
import com.valranix.appconnect.sdk.network.models.AppConnectGeofence;
import com.valranix.appconnect.sdk.util.Callback;

import java.util.List;

/** The location service of the device's mobile services: geofences and location updates. */
public interface LocationExtension {
    void addGeofences(List<AppConnectGeofence> geofences, PendingIntent pendingIntent,
                      Callback<Void> callback, Callback<Exception> failureCallback);

    void removeGeofences(PendingIntent pendingIntent, Callback<Void> callback, Callback<Exception> failureCallback);

    int getLocationUpdatePriority();

    AppConnectGeofenceTransition onGeofenceTransitionBroadcastReceived(Intent intent);

    Location onLocationChangeBroadcastReceived(Intent intent);

    void requestLocationUpdates(AppConnectLocationRequest locationRequest, PendingIntent pendingIntent);

    void removeLocationUpdates(PendingIntent pendingIntent);
}
