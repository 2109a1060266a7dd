package com.valranix.appconnect.sdk.mobileservices.protocol;

import com.valranix.appconnect.sdk.util.Callback;

/** The push service of the device's mobile services: its name, the push token, auto-init. */
public interface PushNotificationExtension {
    String getPushProvider();

    void getPushToken(Callback<String> callback);

    boolean disableAutoInit();

    boolean enableAutoInit();
}
