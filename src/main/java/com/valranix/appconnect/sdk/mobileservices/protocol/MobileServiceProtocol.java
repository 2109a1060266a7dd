package com.valranix.appconnect.sdk.mobileservices.protocol;

import android.content.Context;

import com.valranix.appconnect.sdk.util.logging.Logger;

/** One kind of mobile services (found through ServiceLoader): whether the device has them, and their parts. */
public interface MobileServiceProtocol {
    boolean isMobileServicesAvailable(Context context);

    LocationExtension getLocationExtension(Context context, Logger logger);

    PushNotificationExtension getPushNotificationExtension(Context context);
}
