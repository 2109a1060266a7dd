package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

/** Builds a PackagePayload from a package's info and what the provider adds. */
public final class PackagePayloadBuilder {
    public String packageName;
    public Long version;
    public SignerInfo signerInfo;
    public InstallSource installSource;
    public long firstInstallTime;
    public Object details;

    public static PackagePayloadBuilder from(PackageInfo info) {
        PackagePayloadBuilder builder = new PackagePayloadBuilder();
        builder.packageName = info.packageName;
        builder.version = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? info.getLongVersionCode() : (long) info.versionCode;
        return builder;
    }

    public void setPackageInfo(PackageInfo info, boolean flag) {
        throw new UnsupportedOperationException("PackagePayloadBuilder.setPackageInfo");
    }

    public void applyContext(Context context) {
        throw new UnsupportedOperationException("PackagePayloadBuilder.applyContext");
    }

    public PackagePayload build() {
        return new PackagePayload(this);
    }
}
