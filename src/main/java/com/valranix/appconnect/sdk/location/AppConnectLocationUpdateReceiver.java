package com.valranix.appconnect.sdk.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;

/**
 * Receives the location updates the location services send, and hands them to the geofencing
 * client of each started instance (each drops them unless it asked for updates).
 */
public final class AppConnectLocationUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        for (AppConnect appConnect : AppConnectInstanceRegistry.getRegistry().getAll()) {
            appConnect.getGeofenceClient().getLocationApiServices().onLocationChangeBroadcastReceived(intent);
        }
    }
}
