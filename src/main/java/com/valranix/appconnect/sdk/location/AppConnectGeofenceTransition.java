package com.valranix.appconnect.sdk.location;

/**
 * A geofence transition the device reported: ON_ENTER or ON_EXIT, and the ids of the geofences.
 */
public final class AppConnectGeofenceTransition {
    private final String transition;
    private final String[] geofenceIds;

    public AppConnectGeofenceTransition(String transition, String[] geofenceIds) {
        this.transition = transition;
        this.geofenceIds = geofenceIds;
    }

    public String getTransition() {
        return transition;
    }

    public String[] getGeofenceIds() {
        return geofenceIds;
    }
}
