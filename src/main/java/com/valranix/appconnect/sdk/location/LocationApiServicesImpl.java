/*
 * Location services for one client: geofence calls go straight to the location extension, while
 * location-update subscriptions are managed here. Subscribing moves a status field to pending and
 * schedules a LocationUpdateRunnable three seconds later, which requests updates and marks them
 * enabled. Removing the last subscriber cancels the updates and marks them stopped. Location
 * broadcasts reach subscribers only while the status is enabled. Status changes are guarded by one
 * static lock, and the runnable reaches this object's private state through the static accessors.
 */
package com.valranix.appconnect.sdk.location;

import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;

import com.valranix.appconnect.sdk.mobileservices.protocol.LocationExtension;
import com.valranix.appconnect.sdk.network.models.AppConnectGeofence;
import com.valranix.appconnect.sdk.util.Callback;
import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.valranix.appconnect.sdk.util.subscription.Subscriber;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

final class LocationApiServicesImpl implements AppConnectLocationApiServices {

    /**
     * Being static, this lock is shared by every instance, so all instances serialize their status
     * changes on the same monitor.
     */
    private static final Object LOCK = new Object();

    // 2 = pending enable, 3 = enabled, 4 = stopped or failed
    private int locationUpdateStatus = 1;
    private final AppConnectLocationRequest locationRequest;
    private final LocationSubscriptionHost subscriptionHost;
    private final LocationExtension locationExtension;
    private final ScheduledExecutorService executor;
    private final Logger logger;

    public LocationApiServicesImpl(LocationSubscriptionHost subscriptionHost,
                                   LocationExtension locationExtension,
                                   ScheduledExecutorService executor,
                                   AppConnectLocationRequest locationRequest,
                                   ConnectTaggedLog logger) {
        this.locationRequest = locationRequest;
        this.subscriptionHost = subscriptionHost;
        this.locationExtension = locationExtension;
        this.executor = executor;
        this.logger = logger;
    }

    /**
     * LocationUpdateRunnable reads and changes this instance's state through these static
     * accessors.
     */
    public static Object getLock() {
        return LOCK;
    }

    public static AppConnectLocationRequest getLocationRequest(LocationApiServicesImpl owner) {
        return owner.locationRequest;
    }

    public static LocationSubscriptionHost getSubscriptionHost(LocationApiServicesImpl owner) {
        return owner.subscriptionHost;
    }

    public static LocationExtension getLocationExtension(LocationApiServicesImpl owner) {
        return owner.locationExtension;
    }

    @Override
    public final void addGeofences(
            final List<AppConnectGeofence> geofences,
            final PendingIntent pendingIntent,
            final Callback<Void> onSuccessCallback,
            final Callback<Exception> onFailureCallback) {

        // Adding geofences, removing them and parsing transitions are plain pass-throughs; none of
        // them touches the status or the lock.
        locationExtension.addGeofences(
                geofences,
                pendingIntent,
                onSuccessCallback,
                onFailureCallback
        );
    }

    @Override
    public final AppConnectGeofenceTransition onGeofenceTransitionBroadcastReceived(final Intent intent) {
        return locationExtension.onGeofenceTransitionBroadcastReceived(intent);
    }

    @Override
    public final void onLocationChangeBroadcastReceived(final Intent intent) {

        // Broadcasts that arrive while updates are pending, stopped or never requested are
        // dropped. The status is read here without taking the lock.
        if (locationUpdateStatus != 3) {
            logger.verbose("Location update status is not ENABLED, skipping location change for this subscription.");
            return;
        }

        final Location location = locationExtension.onLocationChangeBroadcastReceived(intent);
        // A null location from the extension notifies no one.
        if (location != null) {
            subscriptionHost.getSubscriptionManager().notifySubscribers(location);
        }
    }

    @Override
    public final void removeGeofences(final PendingIntent pendingIntent,
                                      final Callback<Void> onSuccessCallback,
                                      final Callback<Exception> onFailureCallback) {

        locationExtension.removeGeofences(pendingIntent,
                onSuccessCallback,
                onFailureCallback
        );
    }

    @Override
    public final void subscribeLocationChanges(
            final Subscriber<Location> subscriber,
            final Logger logger) {

        // A subscriber that is already registered is ignored, and the status is left untouched.
        if (subscriptionHost.getSubscriptionManager().hasSubscriptionFor(subscriber)) {
            logger.error("You already have a subscription with this subscriber, ignored subscription request");
            return;
        }

        logger.debug("Subscription to location changes is about to start...");

        // The subscriber is added before the lock is taken, so it is registered even when no new
        // update request gets scheduled.
        subscriptionHost.getSubscriptionManager().subscribe(subscriber);

        synchronized (LOCK) {

            // Status 1, the initial value, and status 4 both lead to a newly scheduled request;
            // status 2 or 3 means a request is already pending or active.
            if (locationUpdateStatus == 3 || locationUpdateStatus == 2) {
                logger.verbose("Location updates are already enabled or pending to enable, skipping location update request.");
            } else {
                locationUpdateStatus = 2;
                logger.verbose("Location update status set to PENDING_ENABLE.");

                // Location updates are requested after a delay of 3000 milliseconds
                executor.schedule(
                        new LocationUpdateRunnable(this, logger),
                        3000,
                        TimeUnit.MILLISECONDS
                );

                logger.verbose("Location update status set to PENDING_ENABLE");
            }
        }

        logger.debug("Subscription to location changes is finished.");
    }

    @Override
    public final void unsubscribeFromLocationChanges(
            final Subscriber<Location> subscriber,
            final Logger logger) {

        subscriptionHost.getSubscriptionManager().unSubscribe(subscriber);

        if (!subscriptionHost.getSubscriptionManager().hasActiveSubscriptions()) {
            logger.debug("No active subscribers found, stopping location updates...");

            // Setting status 4 here also makes a runnable that is still waiting out its delay skip
            // its request, since it only proceeds from status 2.
            synchronized (LOCK) {
                locationExtension.removeLocationUpdates(subscriptionHost.getLocationUpdateIntent());
                this.locationUpdateStatus = 4;
            }
        }

        logger.debug("Unsubscribed from location changes.");
    }

    public static int getLocationUpdateStatus(LocationApiServicesImpl owner) {
        return owner.locationUpdateStatus;
    }

    /**
     * Writes the status without taking the lock. LocationUpdateRunnable calls it both inside and
     * outside the lock.
     */
    public static void setLocationUpdateStatus(LocationApiServicesImpl owner, int status) {
        owner.locationUpdateStatus = status;
    }
}
