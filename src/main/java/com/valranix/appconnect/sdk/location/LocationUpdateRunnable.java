/*
 * Delayed task that turns a pending location subscription into an active location-update request
 * for its owning LocationApiServicesImpl. Under the shared lock it proceeds only from status 2,
 * asks the extension for updates with the owner's request and update intent, then sets status 3.
 * Any exception sets status 4 instead.
 */
package com.valranix.appconnect.sdk.location;

import com.valranix.appconnect.sdk.util.logging.Logger;

final class LocationUpdateRunnable implements Runnable {

    final LocationApiServicesImpl owner;
    final Logger logger;

    public LocationUpdateRunnable(LocationApiServicesImpl owner, Logger logger) {
        this.owner = owner;
        this.logger = logger;
    }

    @Override
    public final void run() {

        try {
            synchronized (LocationApiServicesImpl.getLock()) {
                // If an unsubscribe set status 4 during the delay, the request is cancelled here.
                if (LocationApiServicesImpl.getLocationUpdateStatus(owner) != 2) {
                    logger.verbose("Location update status is not PENDING_ENABLE, skipping location update request.");
                    return;
                }

                logger.verbose("Location update status is PENDING_ENABLE, requesting location updates...");

                LocationApiServicesImpl.getLocationExtension(owner).requestLocationUpdates(
                        LocationApiServicesImpl.getLocationRequest(owner),
                        LocationApiServicesImpl.getSubscriptionHost(owner).getLocationUpdateIntent()
                );

                logger.verbose("Location Updates request successfully sent to the extension",
                        LocationApiServicesImpl.getLocationRequest(owner));

                LocationApiServicesImpl.setLocationUpdateStatus(owner, 3);

                logger.verbose("Location update status set to ENABLED");
            }
        } catch (final Exception e) {
            // The catch sits outside the synchronized block, so a failed request sets status 4
            // after the lock has been released.
            logger.error("An error occurred. Location permissions may not met", e);
            LocationApiServicesImpl.setLocationUpdateStatus(owner, 4);
        }
    }
}
