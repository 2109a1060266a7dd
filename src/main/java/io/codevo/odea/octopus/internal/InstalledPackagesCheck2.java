/*
 * Checks which packages from a supplied list are installed, and reports each one found with its
 * installed version. collect takes package statuses from the data source and looks up PackageInfo
 * for their names. It rebuilds a PackageStatus from each PackageInfo returned and wraps it as
 * evidence in a result entry. If the source list or the lookup result is empty, it emits the empty
 * result instead. Each call emits exactly one result.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DataProvider;
import unnamed.ItemCheck;
import unnamed.MapCapacity;
import unnamed.PackageCheckResult;
import unnamed.PackageListSource;
import unnamed.PackageStatus;
import unnamed.PackageStatusBuilder;
import unnamed.RequiresSource;
import unnamed.ResultEntry;
import unnamed.ResultHolder2;
import unnamed.ScheduleAnnotation;

@ScheduleAnnotation(interval = 1L, timeUnit = TimeUnit.MINUTES)
@RequiresSource(PackageListSource.class)
public class InstalledPackagesCheck2 extends ItemCheck<PackageStatus> {

    public final Context context;
    public final DataProvider<List<PackageStatus>> dataSource;

    public InstalledPackagesCheck2(final Context context, final DataProvider<List<PackageStatus>> dataSource) {
        this.context = context;
        this.dataSource = dataSource;
    }

    @Override
    public String getId() {
        return ((String) MapCapacity.packageCheckId.get());
    }

    @Override
    public void collect(Check.Emitter<PackageCheckResult> emitter) {

        final List<PackageStatus> packageStatuses = dataSource.getData();
        if (ResultHolder2.isNotEmpty(packageStatuses)) {
            final List<String> packageNames = new ArrayList<>();
            for (PackageStatus e : packageStatuses) {
                // Only the names are passed on; the rest of each source status is not used.
                packageNames.add(e.packageName);
            }
            final List<PackageInfo> packageInfos = PackageUtils.getPackageInfos(context, packageNames);
            if (ResultHolder2.isNotEmpty(packageInfos)) {
                final List<ResultEntry> entries = new ArrayList<>();
                for (final PackageInfo packageInfo : packageInfos) {
                    // The status is rebuilt from the installed PackageInfo, so the reported
                    // version is the installed one, not the one from the source.
                    final PackageStatus status = PackageStatusBuilder.from(packageInfo).build();
                    final String title = packageInfo.packageName;
                    final String message = packageInfo.packageName + " with version " + status.version + " exists";
                    final PackageStatus evidence = status;
                    final ResultEntry entry = new ResultEntry(title, message, evidence);
                    entries.add(entry);
                }

                final PackageCheckResult gservicesCheck2Result = new PackageCheckResult(false, entries);
                emitter.emit(gservicesCheck2Result);
                // Returning here keeps the empty-result emit below from running as well.
                return;
            }
        }

        final PackageCheckResult gservicesCheck2Result = emptyResult();
        emitter.emit(gservicesCheck2Result);
    }
}
