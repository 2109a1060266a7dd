package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

/** Package look-ups of the Octopus checks and providers. */
public final class PackageInfoUtils {
    private PackageInfoUtils() {
    }

    /** This app's package info, or null when the package manager cannot give it. */
    public static PackageInfo getPackageInfo(Context context) {
        return getPackageInfo(context, context.getPackageName());
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    /** The signing certificates of the package (its signing history's current ones from API 28). */
    @SuppressWarnings("deprecation")
    public static Signature[] getSignatures(PackageInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && info.signingInfo != null) {
            return info.signingInfo.hasMultipleSigners()
                    ? info.signingInfo.getApkContentsSigners() : info.signingInfo.getSigningCertificateHistory();
        }
        return info.signatures == null ? new Signature[0] : info.signatures;
    }

    public static Certificate toCertificate(Signature signature) throws Exception {
        return CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(signature.toByteArray()));
    }

    /** The hex SHA-256 of the package's first signing certificate, or null. */
    public static String getSignatureHash(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        if (info == null) {
            return null;
        }
        Signature[] signatures = getSignatures(info);
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(signatures[0].toByteArray())) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFingerprint(Context context, String packageName) {
        return getSignatureHash(context, packageName);
    }

    /** True when the package was installed by an app of the system image (a store), not sideloaded. */
    public static boolean checkInstallSource(Context context, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            String installer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                    ? pm.getInstallSourceInfo(packageName).getInstallingPackageName()
                    : pm.getInstallerPackageName(packageName);
            if (installer == null) {
                return false;
            }
            ApplicationInfo app = pm.getApplicationInfo(installer, 0);
            return (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Another app than this one, which the package manager knows. */
    public static boolean isEligible(Context context, String packageName) {
        return packageName != null && !packageName.equals(context.getPackageName())
                && getPackageInfo(context, packageName) != null;
    }

    /** The details PermissionPackageProvider reports of a package; no caller tells what they are. */
    public static Object getDetails(Context context, String packageName) {
        throw new UnsupportedOperationException("PackageInfoUtils.getDetails");
    }
}
