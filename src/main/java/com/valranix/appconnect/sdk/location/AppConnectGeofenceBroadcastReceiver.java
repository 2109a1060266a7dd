/*
 * Handles a geofence broadcast in three steps: it finds the SDK instance named in the intent's
 * data URI, lets that instance's location services parse the transition, and schedules a
 * GeofenceTransitionJobService with the parsed transition. A missing URI or an unknown instance
 * stops it early, logged through a shared tagged logger. Later outcomes are logged through the
 * instance's own logger. Scheduling happens only when both a job scheduler and a transition are
 * available, so a broadcast without a usable transition ends in a debug message.
 */
package com.valranix.appconnect.sdk.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.work.ExistingWorkPolicy;

import com.valranix.appconnect.sdk.AppConnect;
import com.valranix.appconnect.sdk.internal.StringBuilderFactory;
import com.valranix.appconnect.sdk.registry.AppConnectInstanceRegistry;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobScheduler;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobSchedulerProvider;
import com.valranix.appconnect.sdk.scheduler.Job;
import com.valranix.appconnect.sdk.util.TextUtils;
import com.valranix.appconnect.sdk.util.logging.ConnectCommonLog;
import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.util.Arrays;

/**
 * A geofence broadcast receiver that parses intents and schedules a job for transitions.
 */
public final class AppConnectGeofenceBroadcastReceiver extends BroadcastReceiver {

    /**
     * @inheritDoc
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        final Logger logger = new ConnectTaggedLog(ConnectCommonLog.getInstance(), "GeofenceBroadcastReceiver");

        logger.verbose("Received new intent");

        final Uri intentData = intent.getData();
        if (intentData == null) {
            logger.error("Could not retrieve uri from intent, skipping");
            return;
        }

        // The instance id travels as the instance query parameter of the intent URI and may be
        // absent, which leaves instanceId null.
        final String instanceId = intentData.getQueryParameter("instance");

        logger.verbose("Geofence broadcast received for instance: " + instanceId);

        // No scheduler lookup is attempted for an id that TextUtils.isEmpty rejects. The resulting
        // null scheduler is only reported after the instance check has passed.
        final AppConnectJobScheduler jobScheduler = TextUtils.isEmpty(instanceId)
                ? null : AppConnectJobSchedulerProvider.getJobScheduler(instanceId);

        final AppConnect appConnect = AppConnectInstanceRegistry.getRegistry()
                .get(instanceId);

        if (appConnect == null) {
            logger.error("Could not retrieve AppConnect instance on geofence broadcast receiver, skipping");
            return;
        }

        final Logger targetLogger = appConnect.getLogger();

        final AppConnectLocationApiServices locationApiServices = appConnect.getGeofenceClient()
                .getLocationApiServices();

        // The intent is parsed before the scheduler check, so a transition is read even when it
        // cannot be scheduled.
        final AppConnectGeofenceTransition geofenceTransition =
                locationApiServices.onGeofenceTransitionBroadcastReceived(intent);

        if (jobScheduler == null) {
            targetLogger.error("Could not retrieve job scheduler, skipping");
        } else if (geofenceTransition == null) {
            targetLogger.debug("No transition detected");
        } else {
            targetLogger.debug(StringBuilderFactory.newBuilder("Scheduling a GeofenceTransitionJobService job. request ids = ")
                    .append(Arrays.toString(geofenceTransition.getGeofenceIds()))
                    .toString()
            );

            // The job runs under a fixed unique name with the REPLACE policy, and its input data
            // carries the transition type and ids built by createInputData.
            jobScheduler.schedule(new Job.Builder()
                            .setService(GeofenceTransitionJobService.class)
                            .setExtras(GeofenceTransitionJobService.createInputData(geofenceTransition))
                            .setUniqueWorkName("GeofenceTransitionJobService")
                            .setExistingWorkPolicy(ExistingWorkPolicy.REPLACE)
                            .setConstraints(2)
                            .build(),
                    null
            );
        }
    }
}
