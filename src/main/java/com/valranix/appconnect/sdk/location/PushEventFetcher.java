/*
 * Resolves a transition worker future by enqueuing one push event request per triggered geofence
 * id. Each request carries the device id, the language and the transition action from the job
 * context. All requests share one CompleterAdapter over the future, and each callback also gets
 * its id's index, so finishing the job is left to those callbacks.
 */
package com.valranix.appconnect.sdk.location;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ListenableWorker;

import com.valranix.appconnect.sdk.util.logging.Logger;

final class PushEventFetcher implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {

    final TransitionJobContext jobContext;

    public PushEventFetcher(final TransitionJobContext transitionJobContext) {
        jobContext = transitionJobContext;
    }

    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer<ListenableWorker.Result> futureCompleter) {

        final TransitionJobContext innerJobContext = jobContext;
        final CompleterAdapter completer = new CompleterAdapter(futureCompleter);
        final Logger logger = innerJobContext.getLogger();

        // Requests are enqueued asynchronously, so this loop only dispatches them and returns the
        // debug label without waiting for any response.
        for (int i = 0; i < jobContext.getGeofenceIds().length; i++) {

            final String action = innerJobContext.getAction();

            innerJobContext
                    .getGeofenceService()
                    .getPushEventForGeofence(
                            jobContext.getGeofenceIds()[i],
                            innerJobContext.getAppConnect().getDevice().getDeviceId(),
                            action,
                            innerJobContext.getAppConnect().getLanguage()
                    )
                    .enqueue(
                            new PushEventCallback(
                                    logger,
                                    logger,
                                    action,
                                    innerJobContext,
                                    i,
                                    completer
                            )
                    );
        }
        return "GeoFence transition job service";
    }

}
