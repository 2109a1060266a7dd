package unnamed;

import android.content.pm.PackageInfo;

/** The signer of an installed package, as PermissionPackageProvider reports it. */
public final class SignerInfo {
    private SignerInfo() {
    }

    public static SignerInfo of(PackageInfo info, Object proxyInfo) {
        throw new UnsupportedOperationException("SignerInfo.of");
    }
}
