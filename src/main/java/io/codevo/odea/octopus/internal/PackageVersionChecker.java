/*
 * Looks up a fixed list of encoded package names every minute, per its schedule annotation,
 * through PackageUtils.getPackageInfos. It reports one entry per returned package, with its
 * inspected metadata and a text such as "pkg with version 7 exists". An empty lookup result gives
 * the base class's empty result.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ListProviderBase;
import unnamed.ListResult;
import unnamed.PackageInspector;
import unnamed.PackageMeta;
import unnamed.ResolverKeys;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ResultHolder2;
import unnamed.ScheduleAnnotation;
import unnamed.Strings;

@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
public final class PackageVersionChecker extends ListProviderBase<PackageMeta> {

    @NonNull
    public final Context context;

    public PackageVersionChecker(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public final void perform(@NonNull Check.Emitter<ListResult<PackageMeta>> callback) {
        List<String> packageNames = Arrays.asList((String[]) ResolverKeys.packageNames.deserialize());
        List<PackageInfo> packageInfos = PackageUtils.getPackageInfos(context, packageNames);
        // Entries follow the order of the lookup result, one for each PackageInfo it returns.
        if (ResultHolder2.isNotEmpty(packageInfos)) {
            List<ResultEntry<PackageMeta>> entries = new ArrayList<>();
            for (PackageInfo packageInfo : packageInfos) {
                PackageMeta packageMeta = PackageInspector.of(packageInfo).inspect();
                entries.add(new ResultEntry<>(packageInfo.packageName, packageInfo.packageName + " with version " + packageMeta.versionCode + " exists", packageMeta));
            }
            ((ResultCallback3) callback).accept(new ListResult<>(false, entries));
        } else {
            ((ResultCallback3) callback).accept(ListProviderBase.emptyResult());
        }
    }

    @NonNull
    @Override
    public final String getId() {
        return (String) Strings.packageVersionId.deserialize();
    }
}
