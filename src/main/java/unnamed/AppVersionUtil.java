/*
 * Looks up the version name of an installed package through Android's package manager, using the
 * context held in Clock's static field. If that context is null, or the lookup fails in any way,
 * it returns an empty string, logging the failure in the latter case.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppVersionUtil {

    public static String getVersionName(String packageName) {

        Context context = Clock.context;
        // With no context there is no package manager to ask, so the empty string stands for an
        // unknown version.
        if (context == null) {
            return "";
        }

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packageName, 0);
            return info.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            FieldElementMath.logError("h", "getVersion NameNotFoundException : " + e.getMessage());
        } catch (Exception e) {
            FieldElementMath.logError("h", "getVersion: " + e.getMessage());
        } catch (Throwable th) {
            FieldElementMath.logError("h", "throwable");
        }

        return "";
    }
}
