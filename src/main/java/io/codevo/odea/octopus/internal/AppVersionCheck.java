/*
 * Detects changes to the host app since its last check. It compares the current version code, a
 * fixed SDK code of 66 and the first install time with values saved in shared preferences. The
 * first run saves all three. Later runs add a Mismatch for a lower version code, a lower SDK code
 * or any change in install time, and the check passes only with no mismatches. The codes are
 * written back only when they rise, so a downgrade is reported again while the lower value stays.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;

import unnamed.CheckBase;
import unnamed.CheckResult;
import unnamed.Mismatch;
import unnamed.PrefsConstants;
import unnamed.ResultCallback3;
import unnamed.VisionUtils;

public final class AppVersionCheck extends CheckBase {

    /**
     * The Context.
     */
    public final Context context;

    /**
     * Instantiates a new App version check.
     *
     * @param context the context
     */
    public AppVersionCheck(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        String id = PrefsConstants.checkId.getValue();
        return id;
    }

    @Override
    public final void run(Emitter<CheckResult> callback) {
        String packageName = context.getPackageName();
        PackageInfo info = PackageLookup.getPackageInfoSafe(context, packageName);
        // Without package info the check passes at once, and the preferences are not touched.
        if (info == null) {
            CheckResult result = new CheckResult(true, null);
            ((ResultCallback3) callback).onResult(result);
        } else {
            ArrayList<Mismatch> mismatches = new ArrayList<>();
            String sharedPrefsName = PrefsConstants.prefsName.getValue();
            SharedPreferences prefs = context.getSharedPreferences(sharedPrefsName, 0);
            SharedPreferences.Editor editor = prefs.edit();
            long versionCode;
            int sdkInt = Build.VERSION.SDK_INT;
            // API 28 and up reads the long version code; older releases use the int field.
            if (sdkInt >= Build.VERSION_CODES.P) {
                versionCode = info.getLongVersionCode();
            } else {
                versionCode = info.versionCode;
            }
            String savedKey = VisionUtils.encodedKey17.getValue();
            long savedCode = prefs.getLong(savedKey, -1);
            // -1 is the default for an unsaved key, so any negative value counts as a first run.
            if (savedCode < 0) {
                editor.putLong(savedKey, versionCode);
            } else {
                // For example, saved 120 and current 118 add Mismatch(key, "120", "118") and keep
                // 120. Saved 118 and current 120 just store 120.
                if (savedCode > versionCode) {
                    String key = VisionUtils.encodedKey20.getValue();
                    String savedCodeString = String.valueOf(savedCode);
                    String versionCodeString = String.valueOf(versionCode);
                    Mismatch mismatch = new Mismatch(key, savedCodeString, versionCodeString);
                    mismatches.add(mismatch);
                } else if (savedCode < versionCode) {
                    editor.putLong(savedKey, versionCode);
                }
            }
            long sdkCode = 66L;
            String sdkVersionKey = VisionUtils.encodedKey18.getValue();
            long savedSdkCode = prefs.getLong(sdkVersionKey, -1);
            if (savedSdkCode < 0) {
                editor.putLong(sdkVersionKey, sdkCode);
            } else if (savedSdkCode > sdkCode) {
                String key = VisionUtils.encodedKey21.getValue();
                String savedSdkCodeString = String.valueOf(savedSdkCode);
                String sdkCodeString = String.valueOf(sdkCode);
                Mismatch mismatch = new Mismatch(key, savedSdkCodeString, sdkCodeString);
                mismatches.add(mismatch);
            } else if (savedSdkCode < sdkCode) {
                editor.putLong(sdkVersionKey, sdkCode);
            }
            long firstInstallTime = info.firstInstallTime;
            String installTimeKey = VisionUtils.encodedKey19.getValue();
            long savedInstallTime = prefs.getLong(installTimeKey, -1);
            if (savedInstallTime < 0) {
                editor.putLong(installTimeKey, firstInstallTime);
            } else if (savedInstallTime != firstInstallTime) {
                String key = VisionUtils.encodedKey22.getValue();
                String savedInstallTimeString = String.valueOf(savedInstallTime);
                String firstInstallTimeString = String.valueOf(firstInstallTime);
                Mismatch mismatch = new Mismatch(key, savedInstallTimeString, firstInstallTimeString);
                mismatches.add(mismatch);
            }
            // commit writes the new values synchronously before the result is reported.
            editor.commit();
            if (mismatches.isEmpty()) {
                CheckResult result = new CheckResult(true, null);
                ((ResultCallback3) callback).onResult(result);
            } else {
                // The failing result carries every mismatch found in this run.
                CheckResult result = new CheckResult(false, mismatches);
                ((ResultCallback3) callback).onResult(result);
            }
        }
    }
}
