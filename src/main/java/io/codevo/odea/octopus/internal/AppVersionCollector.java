/*
 * Supplies the host app's versionName as an InfoValue under a key read from
 * IbanValidator.versionId. When PackageInfoUtils returns no package info, it reports an Exception
 * carrying a configured message instead.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;

import unnamed.IbanValidator;
import unnamed.InfoValue;
import unnamed.PackageInfoUtils;
import unnamed.ProviderAnnotation;
import unnamed.ProviderAnnotation2;

@ProviderAnnotation
@ProviderAnnotation2
public class AppVersionCollector implements ValueProvider {
    public final Context context;

    public AppVersionCollector(Context context) {
        this.context = context;
    }

    @Override
    public final String getKey() {
        return (String) IbanValidator.versionId.deserialize();
    }

    @Override
    public final void perform(Callback callback) {
        PackageInfo pkgInfo = PackageInfoUtils.getPackageInfo(context);

        // Only a null PackageInfo counts as failure; a null versionName inside a valid PackageInfo
        // is passed on as a success.
        if(pkgInfo != null) {
            ((ResultReporter)callback).onSuccess(new InfoValue(pkgInfo.versionName));
        } else {
            ((ResultReporter)callback).onFailure(
                    new Exception((String) IbanValidator.versionUnavailableMessage.deserialize()));
        }
    }
}
