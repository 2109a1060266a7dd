/*
 * Looks for installed packages from a fixed list in PackageLists, using PackageUtils for the
 * lookup, and emits one entry per package found, each carrying a payload built from its
 * PackageInfo. The class is annotated with a one-minute interval and with the converter that turns
 * its payloads into output. When nothing is found, the base class default result is emitted
 * instead.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ListChecks;
import unnamed.MapCapacity;
import unnamed.PackageListCheckBase;
import unnamed.PackageListResult;
import unnamed.PackageLists;
import unnamed.PackagePayload;
import unnamed.PackagePayloadBuilder;
import unnamed.PackagePayloadConverter;
import unnamed.PayloadConverter;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ScheduleAnnotation;

@ScheduleAnnotation(interval = 1L, timeUnit = TimeUnit.MINUTES)
@PayloadConverter(PackagePayloadConverter.class)
public class InstalledPackagesProvider extends PackageListCheckBase<PackagePayload> {
    public final Context context;

    public InstalledPackagesProvider(Context context) {
        this.context = context;
    }

    @Override
    public final void collect(Check.Emitter<PackageListResult> emitter) {
        // Arrays.asList gives a fixed-size view over the array, so this list cannot grow or
        // shrink.
        List<String> packageNames = Arrays.asList((String[]) PackageLists.watchedPackages.get());
        List<PackageInfo> packages = PackageUtils.findInstalled(context, packageNames);
        // ListChecks decides whether anything was found; with no match the default result goes out
        // instead of an empty list.
        if (ListChecks.hasItems(packages)) {
            List<ResultEntry> entries = new ArrayList<>();
            for (PackageInfo packageInfo : packages) {
                PackagePayload payload = PackagePayloadBuilder
                        .from(packageInfo)
                        .build();
                // Entries are keyed by package name, with text such as "a.b with version 3
                // exists", taking the version from the built payload.
                entries.add(new ResultEntry(packageInfo.packageName, packageInfo.packageName + " with version " + payload.version + " exists", payload));
            }
            ((ResultCallback3) emitter).onResult(new PackageListResult(false, entries));
        } else {
            ((ResultCallback3) emitter).onResult(defaultResult());
        }
    }

    @Override
    public final String getId() {
        return (String) MapCapacity.installedPackagesId.get();
    }
}
