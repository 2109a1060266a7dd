/*
 * Supplies the Google-backed location and push extensions and decides whether Play services is
 * usable on the device. The AutoService annotation lists the class as a MobileServiceProtocol
 * provider, so a ServiceLoader lookup can find it.
 */
package com.valranix.appconnect.sdk.extensions.mobileservices.google;

import android.content.Context;

import com.valranix.appconnect.sdk.mobileservices.protocol.LocationExtension;
import com.valranix.appconnect.sdk.mobileservices.protocol.MobileServiceProtocol;
import com.valranix.appconnect.sdk.mobileservices.protocol.PushNotificationExtension;
import com.valranix.appconnect.sdk.util.logging.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.auto.service.AutoService;

/**
 * @hide
 * Provides the Google mobile service components, registered through {@link AutoService}.
 *
 */
@AutoService(MobileServiceProtocol.class)
public class MobileServiceProtocolImpl implements MobileServiceProtocol {
    @Override
    public LocationExtension getLocationExtension(Context context, Logger logger) {
        return new GoogleLocationExtension(context, logger);
    }

    @Override
    public PushNotificationExtension getPushNotificationExtension(Context context) {
        return new GooglePushExtension(context);
    }

    /**
     * Play services counts as available even when it is disabled, updating, or needs a version
     * update. Every other status code gives false. When the Play services classes are not on the
     * classpath, the lookup throws NoClassDefFoundError and the answer is false.
     */
    @Override
    public boolean isMobileServicesAvailable(Context context) {

        try {
            final int statusCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
            switch (statusCode) {
                case ConnectionResult.SUCCESS:
                    return true;

                case ConnectionResult.SERVICE_UPDATING:
                    return true;

                case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                    return true;

                case ConnectionResult.SERVICE_DISABLED:
                    return true;

                default:
                    return false;
            }
        } catch (NoClassDefFoundError ignored) {
        }

        return false;
    }
}
