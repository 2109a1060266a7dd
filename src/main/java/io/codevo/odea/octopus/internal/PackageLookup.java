package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;


import java.util.Collection;
import java.util.List;

/** Package look-ups of the Octopus checks (the installed ones of a list, or one package). */
public final class PackageLookup {
    private PackageLookup() {
    }

    public static List<PackageInfo> getPackageInfos(Context context, Collection<String> packageNames) {
        return PackageUtils.getPackageInfos(context, packageNames);
    }

    public static PackageInfo getPackageInfoSafe(Context context, String packageName) {
        return PackageUtils.getPackageInfoSafe(context, packageName);
    }
}
