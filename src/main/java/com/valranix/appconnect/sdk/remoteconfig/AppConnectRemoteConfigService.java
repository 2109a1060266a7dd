package com.valranix.appconnect.sdk.remoteconfig;

/**
 * Server API for remote configuration; its calls come with the client that uses them.
 */
public interface AppConnectRemoteConfigService {
}
