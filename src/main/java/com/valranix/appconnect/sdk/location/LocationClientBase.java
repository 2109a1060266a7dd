package com.valranix.appconnect.sdk.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;

import androidx.work.ExistingWorkPolicy;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.mobileservices.protocol.LocationExtension;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobScheduler;
import com.valranix.appconnect.sdk.scheduler.Job;
import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Geofencing over the device's location services. Enabled, it listens to the device's location;
 * each position schedules {@link GeofenceRegistrationJobService}, which registers the geofences
 * the server has near it. Disabled, it stops listening and removes the registered geofences.
 */
public abstract class LocationClientBase implements AppConnectGeofencing {
    /** Location updates: at least this far apart (metres), this often (milliseconds). */
    static final int MINIMUM_DISPLACEMENT = 500;
    static final int UPDATE_INTERVAL = 15 * 60 * 1000;
    static final int FASTEST_UPDATE_INTERVAL = 60 * 1000;

    private final RemoteConfig remoteConfig;
    private final ApplicationContextProvider contextProvider;
    private final AppConnectJobScheduler jobScheduler;
    private final String instanceId;
    private final Logger logger;
    private final LocationApiServicesImpl locationApiServices;
    private final Subscriber<Location> positionSubscriber = this::registerGeofencesNear;
    private volatile boolean enabled;

    protected LocationClientBase(RemoteConfig remoteConfig, ApplicationContextProvider contextProvider,
                                 AppConnectJobScheduler jobScheduler, LocationExtension locationExtension,
                                 ScheduledExecutorService executor, LocationSubscriptionHost subscriptionHost,
                                 String instanceId, ConnectTaggedLog logger) {
        this.remoteConfig = remoteConfig;
        this.contextProvider = contextProvider;
        this.jobScheduler = jobScheduler;
        this.instanceId = instanceId;
        this.logger = logger;
        this.locationApiServices = new LocationApiServicesImpl(subscriptionHost, locationExtension, executor,
                new AppConnectLocationRequest(MINIMUM_DISPLACEMENT, locationExtension.getLocationUpdatePriority(),
                        UPDATE_INTERVAL, FASTEST_UPDATE_INTERVAL), logger);
    }

    public AppConnectLocationApiServices getLocationApiServices() {
        return locationApiServices;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void enableGeoFencing() {
        enabled = true;
        locationApiServices.subscribeLocationChanges(positionSubscriber, logger);
    }

    @Override
    public void disableGeoFencing() {
        enabled = false;
        locationApiServices.unsubscribeFromLocationChanges(positionSubscriber, logger);
        jobScheduler.cancelByUniqueName(GeofenceRegistrationJobService.UNIQUE_WORK_NAME + instanceId);
        locationApiServices.removeGeofences(getGeofencePendingIntent(contextProvider.getContext(), instanceId),
                unused -> logger.debug("Geofences removed"),
                e -> logger.error("Geofences could not be removed", e));
    }

    private void registerGeofencesNear(Location location) {
        if (!enabled) {
            return;
        }
        logger.debug("Location changed, registering the geofences near it", location);
        jobScheduler.schedule(new Job.Builder()
                        .setService(GeofenceRegistrationJobService.class)
                        .setExtras(GeofenceRegistrationJobService.createInputData(location.getLatitude(),
                                location.getLongitude()))
                        .setUniqueWorkName(GeofenceRegistrationJobService.UNIQUE_WORK_NAME)
                        .setExistingWorkPolicy(ExistingWorkPolicy.REPLACE)
                        .setConstraints(2)
                        .build(),
                null);
    }

    /**
     * The intent the location services send an instance's transitions with: to
     * {@link AppConnectGeofenceBroadcastReceiver}, the instance in its data URI.
     */
    static PendingIntent getGeofencePendingIntent(Context context, String instanceId) {
        Intent intent = new Intent(context, AppConnectGeofenceBroadcastReceiver.class)
                .setData(Uri.parse("appconnect://geofence").buildUpon()
                        .appendQueryParameter("instance", instanceId).build());
        // The location services add the transition to the intent, so it stays mutable.
        return PendingIntent.getBroadcast(context, instanceId.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
}
