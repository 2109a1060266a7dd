package com.valranix.appconnect.sdk.network.models;

import com.squareup.moshi.Json;

/**
 * A geofence of the server: a circle around a point, in metres.
 */
public class AppConnectGeofence {
    @Json(name = "id")
    private String geofenceId;
    @Json(name = "latitude")
    private double latitude;
    @Json(name = "longitude")
    private double longitude;
    @Json(name = "radius")
    private float radius;

    public String getGeofenceId() {
        return geofenceId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    @Override
    public String toString() {
        return geofenceId + "(" + latitude + "," + longitude + " r" + radius + ")";
    }
}
