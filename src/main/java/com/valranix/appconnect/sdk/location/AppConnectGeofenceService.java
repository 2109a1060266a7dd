package com.valranix.appconnect.sdk.location;

import com.valranix.appconnect.sdk.network.push.NearbyGeofencesResponseModel;
import com.valranix.appconnect.sdk.network.push.PushEventsByGeofenceResponseModel;

import unnamed.ApiCall;
import unnamed.EncodedParam;
import unnamed.HttpGet;
import unnamed.QueryParam;

/**
 * Defines the geofence application APIs.
 */
public interface AppConnectGeofenceService {

    /**
     * Lists geofences around one coordinate, with both values sent as query parameters.
     */
    @HttpGet("push-manager/geofence")
    ApiCall<NearbyGeofencesResponseModel> getNearbyGeofences(
            @QueryParam("latitude") double latitude,
            @QueryParam("longitude") double longitude
    );

    /**
     * Fetches push events for a single geofence. The id fills the path segment and the other
     * values go as query parameters.
     */
    @HttpGet("push-manager/geofence/{geofenceId}/push")
    ApiCall<PushEventsByGeofenceResponseModel> getPushEventForGeofence(
            @EncodedParam("geofenceId") String geofenceId,
            @QueryParam("deviceId") String deviceId,
            @QueryParam("action") String action,
            @QueryParam("languageCode") String languageCode
    );

}
