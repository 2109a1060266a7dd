package com.valranix.appconnect.sdk.apm;

import com.valranix.appconnect.sdk.core.AppConnectCore;
import com.valranix.appconnect.sdk.core.event.HttpCallAttributes;
import com.valranix.appconnect.sdk.core.event.NetworkErrorAttributes;

/**
 * APM events that the app reports: HTTP calls and network errors, sent to the APM collector.
 */
public class APMClient {
    private final AppConnectCore core;

    public APMClient(AppConnectCore core) {
        this.core = core;
    }

    public void collectHttpCallEvent(HttpCallAttributes attributes) {
        core.collectApmEvent("http_call", attributes.getAttributes());
    }

    public void collectNetworkErrorEvent(NetworkErrorAttributes attributes) {
        core.collectApmEvent("network_error", attributes.getAttributes());
    }
}
