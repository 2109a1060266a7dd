package com.valranix.appconnect.sdk.mobileservices.protocol;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import com.squareup.moshi.Json;

/**
 * Defines push provider of the device.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface PushProvider {
    /**
     * Constant value defined for Firebase Cloud Messaging (FCM) push notification providers.
     */
    @Json(name = "FCM")
    String FCM = "FCM";

    /**
     * Constant value defined for Huawei Mobile Services (HMS) push notification providers.
     */
    @Json(name = "HMS")
    String HMS = "HMS";
}
