package com.valranix.appconnect.sdk.remote.snapshot;

/** Whether the store's parts log. */
public final class LoggerConfiguration {
    private final boolean enabled;

    public LoggerConfiguration(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
