package com.valranix.appconnect.sdk.network.push;

import com.valranix.appconnect.sdk.network.BaseResponseModel;

/**
 * Answer of the geofence API; its fields come with the geofencing client.
 */
public class PushEventsByGeofenceResponseModel extends BaseResponseModel {
}
