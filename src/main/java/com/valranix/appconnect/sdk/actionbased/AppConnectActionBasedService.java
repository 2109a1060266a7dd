package com.valranix.appconnect.sdk.actionbased;

/**
 * Server API for action-based messages; its calls come with the client that uses them.
 */
public interface AppConnectActionBasedService {
}
