/*
 * Retrofit endpoint definitions for geofence lookups; each method returns an unexecuted Call that
 * callers enqueue themselves.
 */
package com.valranix.appconnect.sdk.location;

import com.valranix.appconnect.sdk.network.push.NearbyGeofencesResponseModel;
import com.valranix.appconnect.sdk.network.push.PushEventsByGeofenceResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Defines the geofence application APIs.
 */
public interface AppConnectGeofenceService {

    /**
     * Requests the geofences near a point, sending the coordinates as latitude and longitude query
     * parameters.
     */
    @GET("push-manager/geofence")
    Call<NearbyGeofencesResponseModel> getNearbyGeofences(
            @Query("latitude") double latitude,
            @Query("longitude") double longitude
    );

    /**
     * Fetches push events for one geofence, substituting its id into the path and sending device,
     * action and language as query parameters.
     */
    @GET("push-manager/geofence/{geofenceId}/push")
    Call<PushEventsByGeofenceResponseModel> getPushEventForGeofence(
            @Path("geofenceId") String geofenceId,
            @Query("deviceId") String deviceId,
            @Query("action") String action,
            @Query("languageCode") String languageCode
    );

}
