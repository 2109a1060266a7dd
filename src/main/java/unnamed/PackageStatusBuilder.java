package unnamed;

import android.content.pm.PackageInfo;
import android.os.Build;

/** Builds the PackageStatus of an installed package. */
public final class PackageStatusBuilder {
    private final PackageStatus status = new PackageStatus();

    public static PackageStatusBuilder from(PackageInfo info) {
        PackageStatusBuilder builder = new PackageStatusBuilder();
        builder.status.packageName = info.packageName;
        builder.status.version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? info.getLongVersionCode() : (long) info.versionCode;
        return builder;
    }

    public PackageStatus build() {
        return status;
    }
}
