package com.valranix.appconnect.sdk.snapshot;

/**
 * Screenshot capture settings: the packages whose screens may be captured, and the switch.
 */
public class AppConnectSnapshotConfig {
    private final String[] packageNames;
    private boolean enabled;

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
}
