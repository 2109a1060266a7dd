/*
 * Lists the installed packages that request one encoded permission, on a two-minute schedule
 * declared by its annotation. getInstalledPackages picks the packages and perform inspects each
 * one. Each package becomes an entry with its package name as key, a text made of name, separator,
 * version code and suffix, and the inspected metadata as payload. An empty selection emits the
 * base class's empty result.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AuthStore;
import unnamed.InfoResult;
import unnamed.MapCapacity;
import unnamed.PackageInspector;
import unnamed.PackageMeta;
import unnamed.ProviderAnnotation;
import unnamed.ProviderFactory;
import unnamed.RegisteredAnnotation;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ResultHolder2;
import unnamed.ResultProviderBase;
import unnamed.ScheduleAnnotation;

@ScheduleAnnotation(interval = 2, timeUnit = TimeUnit.MINUTES)
@RegisteredAnnotation
@ProviderAnnotation(ProviderFactory.class)
public class InstalledPermissionChecker extends ResultProviderBase<PackageMeta> {

    @NonNull
    public final Context context;

    public InstalledPermissionChecker(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public final void perform(@NonNull Check.Emitter<InfoResult> callback) {
        List<PackageInfo> installedPackages = getInstalledPackages(context);
        if (ResultHolder2.isNotEmpty(installedPackages)) {
            List<ResultEntry<PackageMeta>> resultEntries = new ArrayList<>();
            for (PackageInfo packageInfo : installedPackages) {
                PackageMeta packageMeta = PackageInspector.of(packageInfo).inspect();
                // For a version code of 42 the text is the package name, the decoded separator, 42
                // and the decoded suffix, joined in that order.
                resultEntries.add(new ResultEntry<>(packageInfo.packageName, packageInfo.packageName + AuthStore.versionSeparator.deserialize() + packageMeta.versionCode + AuthStore.versionSuffix.deserialize(), packageMeta));
            }
            ((ResultCallback3) callback).accept(new InfoResult(false, resultEntries));
        } else {
            ((ResultCallback3) callback).accept(emptyResult());
        }
    }

    // A package is added once for each matching entry in its requested permissions
    private List<PackageInfo> getInstalledPackages(Context context) {
        List<PackageInfo> resultInstalledPackages = new ArrayList<>();
        // GET_PERMISSIONS is required; without it requestedPermissions is null for every package
        // and nothing would match.
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(PackageManager.GET_PERMISSIONS);
        for (PackageInfo packageInfo : installedPackages) {
            String[] requestedPermissions = packageInfo.requestedPermissions;
            // A package that requests no permissions has a null array and is skipped.
            if (requestedPermissions != null) {
                for (String permission : requestedPermissions) {
                    // The comparison is exact and case-sensitive, and the decoded permission is
                    // decoded again for every entry compared.
                    if (permission.equals(AuthStore.targetPermission.deserialize())) {
                        resultInstalledPackages.add(packageInfo);
                    }
                }
            }
        }
        return resultInstalledPackages;
    }

    @Override
    @NonNull
    public final String getId() {
        return (String) MapCapacity.installedPermissionsId.deserialize();
    }
}
