package com.valranix.appconnect.sdk.iamessaging;

/**
 * Whether In-app messages are shown; it can be switched at run time.
 */
public class AppConnectInAppMessagingConfig {
    private volatile boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
