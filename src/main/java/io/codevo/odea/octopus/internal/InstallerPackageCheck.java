/*
 * Reports the package name of the app that started the installation of the host app.
 * getInstallSourceInfo needs API level 30, which is the lower bound that MinSdkAnnotation sets. A
 * null initiating package is reported as a failure with a fixed message, not as a null value.
 * Exceptions from the lookup propagate out of perform, as its signature allows.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.os.Build;

import unnamed.InfoValue;
import unnamed.InstallSourceStrings;
import unnamed.MinSdkAnnotation;
import unnamed.ProviderAnnotation;
import unnamed.ProviderAnnotation2;

@ProviderAnnotation
@MinSdkAnnotation(from = Build.VERSION_CODES.R)
@ProviderAnnotation2
public class InstallerPackageCheck implements ValueProvider {
    public final Context context;

    public InstallerPackageCheck(Context context) {
        this.context = context;
    }

    @Override
    public void perform(Callback2 callback) throws Exception {
        final String packageName = context.getPackageName();
        final String installerPackage = context.getPackageManager().getInstallSourceInfo(packageName).getInitiatingPackageName();

        // The initiating package can be null, for example when the app was not installed through
        // another app; here that becomes an onFailure call.
        if (installerPackage == null) {
            final Exception callbackE = new Exception((String) InstallSourceStrings.notFoundMessage.get());
            callback.onFailure(callbackE);
            return;
        }

        final InfoValue infoValue = new InfoValue(installerPackage);
        callback.onSuccess(infoValue);
    }

    @Override
    public String getKey() {
        return ((String) InstallSourceStrings.key.get());
    }
}
