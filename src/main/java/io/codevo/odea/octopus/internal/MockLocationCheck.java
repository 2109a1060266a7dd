package io.codevo.odea.octopus.internal;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.CollectorBase;
import unnamed.ResultEntry;
import unnamed.ResultSnapshot;
import unnamed.ScheduleAnnotation;

/**
 * Mock locations: the setting that allows them is on, or an installed app that asks for mock
 * locations is allowed to give them (the app chosen in the developer options).
 */
@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
public final class MockLocationCheck extends CollectorBase<String> {
    private final Context context;

    public MockLocationCheck(Context context) {
        this.context = context;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void collect(Check.Emitter<ResultSnapshot<String>> emitter) {
        List<ResultEntry<String>> found = new ArrayList<>();
        String allowed = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
        if (allowed != null && !"0".equals(allowed)) {
            found.add(new ResultEntry<>(Settings.Secure.ALLOW_MOCK_LOCATION, null, allowed));
        }
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS)) {
            if (info.requestedPermissions == null || info.applicationInfo == null
                    || !Arrays.asList(info.requestedPermissions).contains(Manifest.permission.ACCESS_MOCK_LOCATION)) {
                continue;
            }
            if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_MOCK_LOCATION, info.applicationInfo.uid, info.packageName)
                    == AppOpsManager.MODE_ALLOWED) {
                found.add(new ResultEntry<>(info.packageName, null, AppOpsManager.OPSTR_MOCK_LOCATION));
            }
        }
        emitter.onResult(found.isEmpty() ? CollectorBase.<String>emptyResult() : new ResultSnapshot<>(false, found));
    }

    @Override
    public final String getId() {
        return "CDV-SC-3-7";
    }
}
