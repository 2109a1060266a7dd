package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * A package look-up of the Octopus checks: from the PackageInfo the package manager gave (null when
 * the package is not installed) to the result the checks report. The installation-source check
 * looks up the installer app, so the result's installer is that package's name.
 */
public final class PackageLookup {
    private final PackageInfo info;

    private PackageLookup(PackageInfo info) {
        this.info = info;
    }

    public static PackageLookup from(PackageInfo info) {
        return new PackageLookup(info);
    }

    public PackageInfoResult toResult() {
        PackageInfoResult result = new PackageInfoResult();
        if (info != null) {
            result.packageName = info.packageName;
            result.installer = info.packageName;
            result.version = info.versionName;
            result.versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? info.getLongVersionCode() : (long) info.versionCode;
        }
        return result;
    }
}
