package com.valranix.appconnect.sdk.util.packaging;

import com.valranix.appconnect.sdk.ApplicationContextProvider;
import com.valranix.appconnect.sdk.util.logging.Logger;

public final class AppConnectPackageManagerProvider {
    private static AppConnectPackageManager packageManager;

    private AppConnectPackageManagerProvider() {
    }

    public static synchronized AppConnectPackageManager getPackageManager(Logger logger) {
        if (packageManager == null) {
            packageManager = new DefaultAppConnectPackageManager(
                    ApplicationContextProvider.getInstance().getContext(), logger);
        }
        return packageManager;
    }
}
