package com.valranix.appconnect.sdk.util.packaging;

import android.content.Context;
import android.content.pm.PackageManager;

import com.valranix.appconnect.sdk.util.logging.ConnectTaggedLog;
import com.valranix.appconnect.sdk.util.logging.Logger;

/**
 * Reads the host app's package details once, at construction; the getters return these cached
 * values and never query the package manager again.
 */
final class DefaultAppConnectPackageManager implements AppConnectPackageManager {


    private final int appVersionCode;

    private final String appVersionName;

    private final String appPackageName;

    private final String appName;

    private final ConnectTaggedLog log;

    private final Context context;

    public DefaultAppConnectPackageManager(final Context context,
                                           final Logger sdkLog) {
        this.context = context;

        // Created before the loaders, which log on failure
        this.log = new ConnectTaggedLog(sdkLog,
                "PackageManager");

        // Load version name
        this.appVersionName = loadVersionName();

        // Load version code
        this.appVersionCode = loadVersionCode();

        // Load app packageName
        this.appPackageName = loadPackageName();

        // Load app name
        this.appName = loadAppName();
    }

    private String loadVersionName() {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    0
            ).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Package name cannot be found so simply do not record the app version.
            log.debug("Could not retrieve app version.");
        }

        return versionName;
    }

    /**
     * Returns 0 when the package lookup fails, so 0 means the code could not be read.
     */
    private int loadVersionCode() {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    0
            ).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Package name cannot be found so simply do not record the app version code.
            log.debug("Could not retrieve app version code.");
        }
        return versionCode;
    }

    /**
     * Falls back to "" on lookup failure, the same default as the version name.
     */
    private String loadPackageName() {
        String packageName;
        try {
            packageName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(),
                    0
            ).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            // Package name cannot be found so simply do not record the app package name.
            log.debug("Could not retrieve app package name.");
            packageName = "";
        }

        return packageName;
    }

    /**
     * Unlike the other loaders this catches nothing; String.valueOf turns the label CharSequence
     * into a String.
     */
    private String loadAppName() {
        return String.valueOf(context
                .getApplicationInfo()
                .loadLabel(context.getPackageManager()));
    }

    @Override
    public final String getAppConnectSdkVersion() {
        // Fixed SDK version, independent of the host app's version name and code.
        return "3.13.7";
    }

    @Override
    public final String getAppName() {
        return appName;
    }

    @Override
    public final String getAppPackageName() {
        return appPackageName;
    }

    @Override
    public final int getAppVersionCode() {
        return appVersionCode;
    }

    @Override
    public final String getAppVersionName() {
        return appVersionName;
    }

}
