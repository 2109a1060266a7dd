package com.valranix.appconnect.sdk.iamessaging;

/**
 * Server API for in-app messages; its calls come with the client that uses them.
 */
public interface AppConnectInAppMessageService {
}
