package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Package look-ups of the Octopus checks. */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** The package's info with its signing certificates, or null when it is not installed. */
    @SuppressWarnings("deprecation")
    public static PackageInfo getPackageInfoSafe(Context context, String packageName) {
        try {
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** The infos of those of the packages that are installed. */
    public static List<PackageInfo> getPackageInfos(Context context, Collection<String> packageNames) {
        List<PackageInfo> infos = new ArrayList<>();
        for (String packageName : packageNames) {
            PackageInfo info = getPackageInfoSafe(context, packageName);
            if (info != null) {
                infos.add(info);
            }
        }
        return infos;
    }

    public static List<PackageInfo> findInstalled(Context context, Collection<String> packageNames) {
        return getPackageInfos(context, packageNames);
    }

    /** The package that installed the package, or null (sideloaded, or unknown). */
    @SuppressWarnings("deprecation")
    public static String getInstallerPackage(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? pm.getInstallSourceInfo(packageName).getInstallingPackageName()
                    : pm.getInstallerPackageName(packageName);
        } catch (Exception e) {
            return null;
        }
    }
}
