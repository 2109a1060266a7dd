package com.valranix.appconnect.sdk.network.push;

import com.valranix.appconnect.sdk.network.BaseResponseModel;

import com.squareup.moshi.Json;

import java.util.Map;

/**
 * Answer of the geofence API for a transition: the push message the geofence shows, if any (its
 * data as a push message carries it: pushId, title, message).
 */
public class PushEventsByGeofenceResponseModel extends BaseResponseModel {
    @Json(name = "push")
    private Map<String, String> push;

    public Map<String, String> getPush() {
        return push;
    }
}
