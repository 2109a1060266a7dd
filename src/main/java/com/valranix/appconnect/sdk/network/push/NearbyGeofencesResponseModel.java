package com.valranix.appconnect.sdk.network.push;

import com.valranix.appconnect.sdk.network.BaseResponseModel;
import com.valranix.appconnect.sdk.network.models.AppConnectGeofence;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Answer of the geofence API: the geofences near the point asked for.
 */
public class NearbyGeofencesResponseModel extends BaseResponseModel {
    @Json(name = "geofences")
    private List<AppConnectGeofence> geofences;

    public List<AppConnectGeofence> getGeofences() {
        return geofences;
    }
}
