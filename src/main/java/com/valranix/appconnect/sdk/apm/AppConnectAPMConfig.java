package com.valranix.appconnect.sdk.apm;

/**
 * Whether APM events are collected and sent; it can be switched at run time.
 */
public class AppConnectAPMConfig {
    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
