package com.valranix.appconnect.sdk.location;

import android.app.PendingIntent;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.logging.Logger;

/** What the geofence registration job works with: the instance's geofence API, location services and logger. */
final class GeofenceJobContext {
    private final AppConnect appConnect;
    private final Logger logger;

    GeofenceJobContext(AppConnect appConnect) {
        this.appConnect = appConnect;
        this.logger = new ConnectTaggedLog(appConnect.getLogger(), "GeofenceRegistrationJobService");
    }

    AppConnect getAppConnect() {
        return appConnect;
    }

    Logger getLogger() {
        return logger;
    }

    AppConnectGeofenceService getGeofenceService() {
        return AppConnectServiceProvider.getInstance(appConnect.getConfig(), logger).getGeofencingService();
    }

    AppConnectLocationApiServices getLocationApiServices() {
        return appConnect.getGeofenceClient().getLocationApiServices();
    }

    PendingIntent getGeofencePendingIntent() {
        return LocationClientBase.getGeofencePendingIntent(ApplicationContextProvider.getInstance().getContext(),
                appConnect.getConfig().getInstanceId());
    }
}
