package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import unnamed.InfoValue;
import unnamed.InstallTimeStrings;
import unnamed.PackageInfoUtils;
import unnamed.ProviderAnnotation;
import unnamed.ProviderAnnotation2;

/**
 * Reports when the app was first installed.
 */
@ProviderAnnotation
@ProviderAnnotation2
public class InstallTimeProvider implements ValueProvider {

    public final Context appContext;

    public InstallTimeProvider(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public final void perform(Callback2 callback) {

        PackageInfo packageInfo = PackageInfoUtils.getPackageInfo(appContext);
        if (packageInfo != null) {
            // firstInstallTime is in milliseconds since the epoch. When package info cannot be
            // read, failure is reported instead.
            InfoValue value = new InfoValue(Long.valueOf(packageInfo.firstInstallTime));
            ((ResultReporter) callback).onSuccess(value);
        } else {
            Exception exception = new Exception((String) InstallTimeStrings.unavailableError.get());
            ((ResultReporter) callback).onFailure(exception);
        }
    }


    @Override
    public final String getKey() {
        return (String) InstallTimeStrings.providerKey.get();
    }
}
