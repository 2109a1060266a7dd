package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Build;

import io.codevo.odea.octopus.internal.PackageUtils;

/** Reads a PackageMeta from a package's info. */
public final class PackageInspector {
    public final PackageMeta meta = new PackageMeta();

    private PackageInspector(PackageInfo info) {
        meta.packageName = info.packageName;
        meta.versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? info.getLongVersionCode() : (long) info.versionCode;
        Signature[] signatures = PackageInfoUtils.getSignatures(info);
        if (signatures.length > 0) {
            try {
                meta.signature = Digests.digest(signatures[0].toByteArray());
            } catch (Exception ignored) {
            }
        }
    }

    public static PackageInspector of(PackageInfo info) {
        return new PackageInspector(info);
    }

    /** Marks whether the package is part of the system image (flag set) or was installed on its own. */
    public void setFlag(PackageInfo info, boolean check) {
        ApplicationInfo app = info.applicationInfo;
        meta.system = check && app != null && (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public void resolveSource(Context context, String packageName) {
        meta.installer = PackageUtils.getInstallerPackage(context, packageName);
    }

    public PackageMeta inspect() {
        return meta;
    }
}
