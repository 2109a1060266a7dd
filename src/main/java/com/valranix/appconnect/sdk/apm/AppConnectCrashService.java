package com.valranix.appconnect.sdk.apm;

/**
 * Server API for crash reports; its calls come with the client that uses them.
 */
public interface AppConnectCrashService {
}
