/*
 * Looks up which package names held by the shared DigestStorage are installed, builds an AppInfo
 * for each match, and emits them together as one result. The storage comes from the SdkCore
 * singleton, which must be an AppContext, and PackageLookup narrows the names to installed
 * packages before any AppInfo is built.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.AppInfo;
import unnamed.AppInfoBuilder;
import unnamed.ApkDigests;
import unnamed.CheckResult;
import unnamed.CollectionUtils;
import unnamed.ConfigKeys;
import unnamed.DigestStorage;
import unnamed.ResultEntry;
import unnamed.ResultHolder2;
import unnamed.ResultSourceBase;
import unnamed.SdkCore;

/**
 * Reports which of the package names held by the {@link DigestStorage} are installed on the
 * device, together with the version of each package found.
 */
public final class InstalledPackages extends ResultSourceBase<AppInfo> {

    public final Context context;

    public InstalledPackages(Context context) {
        this.context = context;
    }


    @Override
    public final void perform(ResultSource.Emitter<CheckResult<AppInfo>> emitter) {
        final DigestStorage digestStorage = ((AppContext) SdkCore.getInstance()).digestStorage;
        final List<String> packageNames = digestStorage.getPackageNames();

        final List<PackageInfo> foundPackages = PackageLookup.getPackageInfos(context, packageNames);

        // No installed match yields the base empty result instead of a result with an empty list.
        if (CollectionUtils.isEmpty(foundPackages)) {
            emitter.onResult(emptyResult());
            return;
        }
        final List<ResultEntry<AppInfo>> result = new ArrayList<>();
        for (PackageInfo pkg : foundPackages) {
            final AppInfoBuilder builder = AppInfoBuilder.of(pkg);
            builder.setPackageInfo(pkg, false);
            // Digests are taken from the stored data for this package rather than computed here.
            builder.digests = ApkDigests.getDigestFromStorage(pkg, digestStorage);
            builder.withSource(context, pkg.packageName);
            builder.withContext(context);
            builder.withFlags(context);

            final AppInfo info = builder.build();
            result.add(new ResultEntry<AppInfo>(
                    pkg.packageName,
                    pkg.packageName + " with version " + info.version + " exists",
                    info
            ));
        }

        // Any found package is reported with a false success flag, so a match counts as a finding;
        // each entry is keyed by package name with a message of the form "<package> with version
        // <version> exists".
        if (ResultHolder2.hasItems(result)) {
            emitter.onResult(new CheckResult<AppInfo>(false, result));
        } else {
            emitter.onResult(emptyResult());
        }
    }


    @Override
    public final String getId() {
        return (String) ConfigKeys.PACKAGES_ID.deserialize();
    }
}
