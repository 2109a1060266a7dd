package com.valranix.appconnect.sdk.inbox;

/**
 * Whether the app inbox is on, and how many messages it keeps (newest first; no limit by default).
 */
public class AppConnectInboxConfig {
    private volatile boolean enabled = true;
    private int storageLimit = Integer.MAX_VALUE;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public AppConnectInboxConfig withStorageLimit(int storageLimit) {
        this.storageLimit = storageLimit;
        return this;
    }

    public int getStorageLimit() {
        return storageLimit;
    }
}
