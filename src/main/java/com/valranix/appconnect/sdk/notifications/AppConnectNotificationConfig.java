package com.valranix.appconnect.sdk.notifications;

/**
 * Notification settings that the app hands to the SDK; push display comes with the push client.
 */
public class AppConnectNotificationConfig {
}
