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
    public String digests;
    public String installer;
    public boolean system;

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

    public static AppInfoBuilder of(PackageInfo info) {
        return new AppInfoBuilder(info);
    }

    /** Takes the version from the package info (again); with withSignature, also its signing digest. */
    public void setPackageInfo(PackageInfo info, boolean withSignature) {
        version = info.versionName;
        versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : (long) info.versionCode;
        if (withSignature) {
            Signature[] signatures = PackageInfoUtils.getSignatures(info);
            if (signatures.length > 0) {
                try {
                    signature = Digests.digest(signatures[0].toByteArray());
                } catch (Exception ignored) {
                }
            }
        }
    }

    /** The package that installed the app. */
    public void withSource(Context context, String packageName) {
        installer = io.codevo.odea.octopus.internal.PackageUtils.getInstallerPackage(context, packageName);
    }

    public void withContext(Context context) {
        applyContext(context);
    }

    /** Whether the app is part of the system image. */
    public void withFlags(Context context) {
        system = packageInfo.applicationInfo != null
                && (packageInfo.applicationInfo.flags & android.content.pm.ApplicationInfo.FLAG_SYSTEM) != 0;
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
        info.digests = digests;
        info.installer = installer;
        info.system = system;
        return info;
    }
}
