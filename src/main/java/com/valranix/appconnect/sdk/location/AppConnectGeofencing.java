package com.valranix.appconnect.sdk.location;

/**
 * The geofencing switch the app turns: on, the geofences near the device are registered with the
 * device's location services.
 */
public interface AppConnectGeofencing {
    boolean isEnabled();

    void enableGeoFencing();

    void disableGeoFencing();
}
