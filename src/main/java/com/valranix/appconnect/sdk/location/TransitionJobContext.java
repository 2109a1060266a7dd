package com.valranix.appconnect.sdk.location;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.network.AppConnectServiceProvider;
import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.util.concurrent.atomic.AtomicInteger;

/** What the geofence transition job works with: the transition, and the instance's geofence API. */
final class TransitionJobContext {
    private final AppConnect appConnect;
    private final String[] geofenceIds;
    private final String action;
    private final Logger logger;
    private final AtomicInteger answered = new AtomicInteger();

    TransitionJobContext(AppConnect appConnect, String[] geofenceIds, String action) {
        this.appConnect = appConnect;
        this.geofenceIds = geofenceIds;
        this.action = action;
        this.logger = new ConnectTaggedLog(appConnect.getLogger(), "GeofenceTransitionJobService");
    }

    AppConnect getAppConnect() {
        return appConnect;
    }

    String[] getGeofenceIds() {
        return geofenceIds;
    }

    /** ON_ENTER or ON_EXIT. */
    String getAction() {
        return action;
    }

    Logger getLogger() {
        return logger;
    }

    AppConnectGeofenceService getGeofenceService() {
        return AppConnectServiceProvider.getInstance(appConnect.getConfig(), logger).getGeofencingService();
    }

    /** Counts one geofence answered; true once all are. */
    boolean answeredAll() {
        return answered.incrementAndGet() >= geofenceIds.length;
    }
}
