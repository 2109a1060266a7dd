package com.valranix.appconnect.sdk.snapshot;

/**
 * Screenshot capture settings: the packages whose screens may be captured, and the switch; a screen
 * is captured a moment after it starts (the latency, in milliseconds), drawn in software unless
 * hardware bitmaps are enabled.
 */
public class AppConnectSnapshotConfig {
    static final int DEFAULT_LATENCY_MS = 500;

    private final String[] packageNames;
    private boolean enabled;
    private int latency = DEFAULT_LATENCY_MS;
    private boolean hardwareBitmapSupportEnabled;

    public AppConnectSnapshotConfig(String[] packageNames) {
        this.packageNames = packageNames;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String[] getPackageNames() {
        return packageNames;
    }

    public int getLatency() {
        return latency;
    }

    public boolean isHardwareBitmapSupportEnabled() {
        return hardwareBitmapSupportEnabled;
    }
}
