package com.valranix.appconnect.sdk.util;

import android.os.Build;

/** The running device's API level. */
public class BuildInfoProviderImpl implements BuildInfoProvider {
    @Override
    public boolean isAtLeastApi23() {
        return Build.VERSION.SDK_INT >= 23;
    }

    @Override
    public boolean isAtLeastApi24() {
        return Build.VERSION.SDK_INT >= 24;
    }

    @Override
    public boolean isAtLeastApi26() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
