package unnamed;

import android.content.pm.PackageInfo;

/** Where an installed package came from, as PermissionPackageProvider reports it. */
public final class InstallSource {
    private InstallSource() {
    }

    public static InstallSource of(PackageInfo info) {
        throw new UnsupportedOperationException("InstallSource.of");
    }
}
