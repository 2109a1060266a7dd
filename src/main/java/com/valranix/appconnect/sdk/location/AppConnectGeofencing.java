package com.valranix.appconnect.sdk.location;

/**
 * The geofencing switch. Registering fences with the location services comes with the geofencing
 * client, which builds on this switch.
 */
public class AppConnectGeofencing {
    private volatile boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void enableGeoFencing() {
        enabled = true;
    }

    public void disableGeoFencing() {
        enabled = false;
    }
}
