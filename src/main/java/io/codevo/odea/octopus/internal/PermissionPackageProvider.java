/*
 * Scans every installed package and keeps those that PackageInfoUtils deems eligible and that
 * request either of two permissions named in CryptoUtil. Each kept package yields one entry whose
 * payload gathers signer info, install source, first install time and extra details, with
 * queryConfig supplying the proxy info used for the signer info. If no package matches, the base
 * default result goes out.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

import unnamed.CryptoUtil;
import unnamed.EventBus2;
import unnamed.InstallSource;
import unnamed.ListChecks;
import unnamed.ListResult;
import unnamed.PackageInfoUtils;
import unnamed.PackagePayload;
import unnamed.PackagePayloadBuilder;
import unnamed.PackagePayloadConverter;
import unnamed.ListCheckBase;
import unnamed.PackageScan;
import unnamed.PayloadConverter;
import unnamed.PermissionScan;
import unnamed.ProviderIds;
import unnamed.ResultCallback3;
import unnamed.ResultEntry;
import unnamed.SignerInfo;

@PackageScan
@PermissionScan
@PayloadConverter(PackagePayloadConverter.class)
public class PermissionPackageProvider extends ListCheckBase<PackagePayload> {
    public final Context context;
    public final EventBus2 queryConfig;

    public PermissionPackageProvider(Context context, EventBus2 queryConfig) {
        this.context = context;
        this.queryConfig = queryConfig;
    }

    @Override
    public final void collect(Check.Emitter<ListResult<PackagePayload>> emitter) {
        Context context = this.context;
        // Signing certificates are requested only from API 28, where that flag exists; permissions
        // are always requested because the filter below reads them.
        List<PackageInfo> installedPackages = context
                .getPackageManager()
                .getInstalledPackages((Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? PackageManager.GET_SIGNING_CERTIFICATES : 0) | PackageManager.GET_PERMISSIONS);
        List<ResultEntry> results = new ArrayList<>();
        for (PackageInfo packageInfo : installedPackages) {
            // A package that requests no permissions has a null array, which is skipped here
            // rather than iterated.
            if (PackageInfoUtils.isEligible(context, packageInfo.packageName) && packageInfo.requestedPermissions != null) {
                String[] permissions = packageInfo.requestedPermissions;
                for (String permission : permissions) {
                    // A package matches when any of its requested permissions equals either of the
                    // two CryptoUtil values.
                    if (permission.equals(CryptoUtil.firstPermission.get()) || permission.equals(CryptoUtil.secondPermission.get())) {
                        PackagePayloadBuilder builder = PackagePayloadBuilder.from(packageInfo);
                        // After from has read the package, these steps fill the signer,
                        // context-derived, install source, install time and detail fields before
                        // build.
                        builder.setPackageInfo(packageInfo, false);
                        builder.signerInfo = SignerInfo.of(packageInfo, queryConfig.proxyInfo);
                        builder.applyContext(context);
                        builder.installSource = InstallSource.of(packageInfo);
                        builder.firstInstallTime = packageInfo.firstInstallTime;
                        builder.details = PackageInfoUtils.getDetails(context, packageInfo.packageName);
                        PackagePayload payload = builder.build();
                        results.add(new ResultEntry(packageInfo.packageName, packageInfo.packageName, payload));
                        // Stops at the first matching permission, so a package requesting both is
                        // listed once.
                        break;
                    }
                }
            }
        }
        // With no match, the default result is emitted instead of an empty list.
        if (ListChecks.hasItems(results)) {
            ((ResultCallback3) emitter).onResult(new ListResult<>(false, results));
            return;
        }
        ((ResultCallback3) emitter).onResult(ListCheckBase.defaultResult());
    }

    @Override
    public final String getId() {
        return (String) ProviderIds.permissionPackages.get();
    }
}
