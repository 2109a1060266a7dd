package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/** Builds the AppInfo of an installed app from its package info. */
public final class AppInfoBuilder {
    public final PackageInfo packageInfo;
    public String packageName;
    public String version;
    public Long versionCode;
    public String appVersion;
    public String signature;
    public List<String> certificates = new ArrayList<>();

    private AppInfoBuilder(PackageInfo info) {
        this.packageInfo = info;
        this.packageName = info.packageName;
        this.version = info.versionName;
        this.versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? info.getLongVersionCode() : (long) info.versionCode;
    }

    public static AppInfoBuilder fromPackageInfo(PackageInfo info) {
        return new AppInfoBuilder(info);
    }

    /** The digests of the app's signing certificates, as the device has them. */
    public void applyContext(Context context) {
        for (Signature signature : PackageInfoUtils.getSignatures(packageInfo)) {
            try {
                certificates.add(Digests.digest(signature.toByteArray()));
            } catch (Exception ignored) {
            }
        }
    }

    /** The app's label, as the device shows it. */
    public void applyResources(Context context) {
        if (packageInfo.applicationInfo != null) {
            appVersion = String.valueOf(packageInfo.applicationInfo.loadLabel(context.getPackageManager()));
        }
    }

    public AppInfo build() {
        AppInfo info = new AppInfo();
        info.packageName = packageName;
        info.version = version;
        info.versionCode = versionCode;
        info.appVersion = appVersion;
        info.signature = signature;
        info.certificates = certificates;
        return info;
    }
}
