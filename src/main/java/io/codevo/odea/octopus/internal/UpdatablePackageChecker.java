/*
 * Checks installed packages against rules from a data provider every minute, per its schedule
 * annotation, and reports those that pass. Rules are indexed by package name, and the installed
 * ones are looked up through PackageUtils. A package is kept only if its signature matches one of
 * its rule's prefixes, when the rule has any, and its version code lies within the rule's bounds.
 * Kept packages are inspected again with a flag set and their source resolved, and that metadata
 * becomes the payload. No rules, no installed packages or nothing kept all give the empty result.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.DataProvider;
import unnamed.EntryKeys;
import unnamed.PackageInspector;
import unnamed.PackageListResult;
import unnamed.PackageMeta;
import unnamed.PackageProviderBase;
import unnamed.PackageRule;
import unnamed.PrefixKeys;
import unnamed.ProviderAnnotation;
import unnamed.ProviderFactory;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.ResultHolder2;
import unnamed.ScheduleAnnotation;

@ScheduleAnnotation(interval = 1, timeUnit = TimeUnit.MINUTES)
@ProviderAnnotation(ProviderFactory.class)
public class UpdatablePackageChecker extends PackageProviderBase<PackageMeta> {

    @NonNull
    public final Context context;

    @NonNull
    public final DataProvider<List<PackageRule>> provider;

    public UpdatablePackageChecker(@NonNull Context context, @NonNull DataProvider<List<PackageRule>> provider) {
        this.context = context;
        this.provider = provider;
    }

    @Override
    public final void perform(@NonNull Check.Emitter<PackageListResult<PackageMeta>> callback) {
        List<PackageRule> packages = provider.getData();
        if (ResultHolder2.isNotEmpty(packages)) {
            Map<String, PackageRule> map = new HashMap<>();
            for (PackageRule packageData : packages) {
                // A later rule with the same package name replaces an earlier one, so only the
                // last rule for each name is applied.
                map.put(packageData.packageName, packageData);
            }
            List<PackageInfo> packageInfos = PackageUtils.getPackageInfos(context, map.keySet());
            if (ResultHolder2.isNotEmpty(packageInfos)) {
                List<ResultEntry<PackageMeta>> entries = new ArrayList<>();
                for (PackageInfo packageInfo : packageInfos) {
                    PackageMeta packageMeta = PackageInspector.of(packageInfo).inspect();
                    PackageRule packageData = map.get(packageMeta.packageName);
                    if (ResultHolder2.isNotEmpty(packageData.prefixes)) {
                        String prefixKey = (String) PrefixKeys.prefix.deserialize();
                        // signature prefixes are compared, and a package matching none is excluded
                        boolean signatureMatched = false;
                        for (String prefix : packageData.prefixes) {
                            // Every occurrence of the decoded key is removed, not only a leading
                            // one, before an exact comparison with the signature; with key K,
                            // "Kabc" is compared as "abc".
                            String newSign = prefix.replace(prefixKey, "");
                            if (packageMeta.signature.equals(newSign)) {
                                signatureMatched = true;
                                break;
                            }
                        }
                        if (!signatureMatched) {
                            continue;
                        }
                    }
                    Long versionCode = packageMeta.versionCode;
                    // Bounds are inclusive and each is ignored when null, and a null version code
                    // passes both; with min 10 and max 20, codes 10 to 20 are kept and 9 and 21
                    // are dropped.
                    if ((versionCode != null && packageData.minVersion != null && versionCode < packageData.minVersion) || (versionCode != null && packageData.maxVersion != null && versionCode > packageData.maxVersion)) {
                        continue;
                    }
                    // A second inspector applies the flag and the resolved source to the reported
                    // metadata, while packageMeta above serves the matching checks and supplies
                    // the version code in the text.
                    PackageInspector inspector = PackageInspector.of(packageInfo);
                    inspector.setFlag(packageInfo, true);
                    inspector.resolveSource(context, packageInfo.packageName);
                    PackageMeta resolvedMeta = inspector.inspect();
                    entries.add(new ResultEntry<>(packageInfo.packageName, packageInfo.packageName + " with version " + versionCode + " exists", resolvedMeta));
                }
                if (ResultHolder2.isNotEmpty(entries)) {
                    ((ResultCallback3) callback).accept(new PackageListResult<>(false, entries));
                    return;
                }
            }
        }
        ((ResultCallback3) callback).accept(PackageProviderBase.emptyResult());
    }

    @NonNull
    @Override
    public final String getId() {
        return (String) EntryKeys.updatableId.deserialize();
    }
}
