/*
 * Builds the location client base for one SDK instance and chooses a location extension at
 * construction time. The extension comes from the first MobileServiceProtocol provider found by
 * ServiceLoader that reports mobile services available on the application context. It falls back
 * to a no-op extension when no provider qualifies or when the lookup throws.
 */
package com.valranix.appconnect.sdk.location;

import android.content.Context;

import com.valranix.appconnect.sdk.AppConnectConfig;
import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.mobileservices.protocol.LocationExtension;
import com.valranix.appconnect.sdk.mobileservices.protocol.MobileServiceProtocol;
import com.valranix.appconnect.sdk.remoteconfig.RemoteConfig;
import com.valranix.appconnect.sdk.scheduler.AppConnectJobSchedulerProvider;
import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.logging.Logger;

import java.util.ServiceLoader;
import java.util.concurrent.Executors;

/**
 * App Connect geofencing client to use in geofencing operations.
 */
public class AppConnectGeofencingClient extends LocationClientBase {

    public AppConnectGeofencingClient(final RemoteConfig remoteConfig,
                                      final AppConnectConfig appConnectConfig,
                                      final Logger logger) {
        // Each construction creates its own single-thread scheduled executor and subscription
        // host. The job scheduler and the instance id both come from the config's instance id, and
        // two separate loggers are wrapped with the same Geofencing tag.
        super(remoteConfig,
                ApplicationContextProvider.getInstance(),
                AppConnectJobSchedulerProvider.getJobScheduler(appConnectConfig.getInstanceId()),
                findLocationExtension(
                        ApplicationContextProvider.getInstance(),
                        new ConnectTaggedLog(
                                logger,
                                "Geofencing"
                        )
                ),
                Executors.newSingleThreadScheduledExecutor(),
                new LocationSubscriptionHost(),
                appConnectConfig.getInstanceId(),
                new ConnectTaggedLog(
                        logger,
                        "Geofencing"
                )
        );
    }

    private static LocationExtension findLocationExtension(final ApplicationContextProvider contextProvider,
                                                           final ConnectTaggedLog logger) {

        try {
            final Context context = contextProvider.getContext();
            // Providers are tried in ServiceLoader order and the first available one wins, even if
            // later ones would also be available.
            final ServiceLoader<MobileServiceProtocol> mobileServices = ServiceLoader.load(MobileServiceProtocol.class);
            for (final MobileServiceProtocol mobileService : mobileServices) {
                if (mobileService.isMobileServicesAvailable(context)) {
                    return mobileService.getLocationExtension(context, logger);
                }
            }
        } catch (final Exception e) {
            // An exception from loading, checking or creating a provider's extension lands here
            // and falls through to the no-op fallback, so both error lines are logged.
            logger.error("Could not retrieve location extension", e);
        }

        logger.error("Location extension not found, no-op implementation will be used.");

        return new NoOpLocationExtension(logger);
    }

}
