/*
 * Supplies the host app's version code as an InfoValue under the key from Hexadecimal.versionKey,
 * or reports a failure when the package info cannot be read.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import unnamed.Hexadecimal;
import unnamed.InfoValue;
import unnamed.PackageInfoUtils;
import unnamed.ProviderAnnotation;
import unnamed.ProviderAnnotation2;

@ProviderAnnotation
@ProviderAnnotation2
public class AppVersionProvider implements ValueProvider {

    public final Context context;

    /**
     * Instantiates a new App version provider.
     *
     * @param context the context
     */
    public AppVersionProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getKey() {
        String key = Hexadecimal.versionKey.getValue();
        return key;
    }

    @Override
    public final void perform(Callback2 callback) {
        PackageInfo info = PackageInfoUtils.getPackageInfo(context);
        if (info != null) {
            // API 28 and up gives the long version code; older releases widen the int field to
            // long.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                InfoValue value = new InfoValue(info.getLongVersionCode());
                ((ResultReporter) callback).onSuccess(value);
            } else {
                //noinspection deprecation
                InfoValue value = new InfoValue((long) info.versionCode);
                ((ResultReporter) callback).onSuccess(value);
            }
        } else {
            // A null package info reports a failure with the missingVersionError message instead
            // of a value.
            Exception e = new Exception(Hexadecimal.missingVersionError.getValue());
            ((ResultReporter) callback).onFailure(e);
        }
    }
}
