package com.valranix.appconnect.sdk.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.valranix.appconnect.sdk.network.models.AppConnectGeofence;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.List;

/** The geofencing client's way to the location services: geofences, transitions and location changes. */
public interface AppConnectLocationApiServices {
    void addGeofences(List<AppConnectGeofence> geofences, PendingIntent pendingIntent,
                      Callback<Void> onSuccessCallback, Callback<Exception> onFailureCallback);

    void removeGeofences(PendingIntent pendingIntent, Callback<Void> onSuccessCallback,
                         Callback<Exception> onFailureCallback);

    AppConnectGeofenceTransition onGeofenceTransitionBroadcastReceived(Intent intent);

    void onLocationChangeBroadcastReceived(Intent intent);

    void subscribeLocationChanges(Subscriber<Location> subscriber, Logger logger);

    void unsubscribeFromLocationChanges(Subscriber<Location> subscriber, Logger logger);
}
