package com.valranix.appconnect.sdk.network.error;

/**
 * A call that got no usable answer: no connection, a timeout, or a failure while handling it.
 */
public class AppConnectNetworkConnectionError extends Exception {
    public AppConnectNetworkConnectionError(Throwable cause) {
        super(cause);
    }
}
