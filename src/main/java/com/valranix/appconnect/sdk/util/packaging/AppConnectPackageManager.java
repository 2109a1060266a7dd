package com.valranix.appconnect.sdk.util.packaging;

public interface AppConnectPackageManager {
    String getAppConnectSdkVersion();

    String getAppName();

    String getAppPackageName();

    int getAppVersionCode();

    String getAppVersionName();
}
