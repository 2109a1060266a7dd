/*
 * Reports installed, non-system apps that currently have an enabled accessibility service. It asks
 * AccessibilityManager for the enabled services, resolves each owning package once, and skips
 * packages flagged as system or updated-system apps. Each kept package becomes a ResultEntry
 * carrying a fully built AppInfo, plus a smaller AppRecord. The AppRecord list replaces
 * CheckupDefaults.instance.appInfoList, which is shared state outside this class. The emitter gets
 * a snapshot flagged false with the entries when at least one app was kept; otherwise it gets the
 * same (true, null) snapshot used when no service is enabled.
 */
package io.codevo.odea.octopus.internal;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.accessibility.AccessibilityManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.AppCollectorBase;
import unnamed.AppInfo;
import unnamed.AppInfoBuilder;
import unnamed.AppRecord;
import unnamed.AppSnapshot;
import unnamed.CheckupDefaults;
import unnamed.DependsOn;
import unnamed.PackageInfoCollector;
import unnamed.PackageInfoUtils;
import unnamed.RemoteConfigKeys;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ResultHolder2;
import unnamed.ScheduleAnnotation;

@DependsOn(PackageInfoCollector.class)
@ScheduleAnnotation(interval = 10, timeUnit = TimeUnit.SECONDS)
public class AccessibilityServicesCollector extends AppCollectorBase<AppInfo> {
    /**
     * Used both to reach the accessibility system service and for every package and signature
     * lookup below.
     */
    public final Context context;

    public AccessibilityServicesCollector(Context context) {
        this.context = context;
    }

    @Override
    public final String getId() {
        return (String) RemoteConfigKeys.accessibilityId.deserialize();
    }

    @Override
    public final void collect(Check.Emitter<AppSnapshot<AppInfo>> emitter) {
        // Holds package names already reported, because one package can own several services. A
        // package is added only after it is kept, so a rejected system package is looked up again
        // for each of its other services.
        Set<String> accessibilityServices = new HashSet<>();
        AccessibilityManager manager = (AccessibilityManager)
                context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // FEEDBACK_ALL_MASK asks for enabled services of every feedback type, so no service is
        // left out because of the kind of feedback it gives.
        List<AccessibilityServiceInfo> services = manager.getEnabledAccessibilityServiceList(
                AccessibilityServiceInfo.FEEDBACK_ALL_MASK);

        // This early return leaves CheckupDefaults.instance.appInfoList as it was. The path
        // further down overwrites it even when no app was kept.
        if(services == null || services.isEmpty()) {
            ((ResultCallback3)emitter).emit(new AppSnapshot<AppInfo>(true, null));

            return;
        }

        List<ResultEntry<AppInfo>> entries = new ArrayList<>();

        // Kept in step with entries: each kept package adds exactly one record here and one entry
        // there.
        final List<AppRecord> appInfoList = new ArrayList<>();

        for(AccessibilityServiceInfo info : services) {
            ResolveInfo resolveInfo = info.getResolveInfo();
            ServiceInfo si = resolveInfo.serviceInfo;
            String service = si.packageName;

            if(!accessibilityServices.contains(service)) {
                // A null PackageInfo, meaning the package could not be resolved, silently skips
                // this service.
                PackageInfo pkgInfo = PackageUtils.getPackageInfoSafe(context, service);

                if(pkgInfo != null) {
                    // Only apps that are neither system apps nor updated system apps
                    boolean isNonSystem = pkgInfo.applicationInfo != null
                            && (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM)
                                != ApplicationInfo.FLAG_SYSTEM
                            && (pkgInfo.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)
                                != ApplicationInfo.FLAG_UPDATED_SYSTEM_APP;

                    // For example, flags containing FLAG_SYSTEM make isNonSystem false, and the
                    // package is dropped. A null applicationInfo is dropped as well.
                    if(isNonSystem) {
                        AppInfoBuilder builder = AppInfoBuilder.fromPackageInfo(pkgInfo);
                        builder.applyContext(context);
                        builder.applyResources(context);

                        // The signature hash is looked up separately by package name and set on
                        // the builder before build(), so the AppInfo and the AppRecord copied from
                        // it both carry it.
                        builder.signature = PackageInfoUtils.getSignatureHash(context, builder.packageName);

                        final AppInfo appInfo = builder.build();

                        // The entry is keyed by package name, and its message reads, for example,
                        // "com.foo with version 42 exists" for versionCode 42.
                        entries.add(new ResultEntry<>(
                                appInfo.packageName,
                                appInfo.packageName
                                        + " with version "
                                        + appInfo.versionCode
                                        + " exists",
                                appInfo
                        ));

                        accessibilityServices.add(appInfo.packageName);

                        AppRecord record = new AppRecord();
                        record.packageName = appInfo.packageName;
                        record.signature = appInfo.signature;
                        record.versionCode = appInfo.versionCode;
                        record.certificates = appInfo.certificates;

                        appInfoList.add(record);
                    }
                }
            }
        }

        // Replaces the shared list on every run that reaches here, so a run in which every service
        // belongs to a system app leaves it empty.
        CheckupDefaults.instance.appInfoList = appInfoList;

        if(ResultHolder2.hasItems(entries)) {
            ((ResultCallback3)emitter).emit(new AppSnapshot<>(false, entries));
        } else {
            ((ResultCallback3)emitter).emit(new AppSnapshot<AppInfo>(true, null));
        }
    }

}
