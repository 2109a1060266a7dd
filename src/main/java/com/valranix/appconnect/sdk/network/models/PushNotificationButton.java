package com.valranix.appconnect.sdk.network.models;

/**
 * A button of a push notification; its fields come with the push client.
 */
public class PushNotificationButton {
}
