/*
 * Reports Build.VERSION.RELEASE, the user-visible version string, as an InfoValue. It does so
 * synchronously and has only a success path.
 */
package io.codevo.odea.octopus.internal;

import android.os.Build;

import unnamed.InfoValue;
import unnamed.OsKeys;
import unnamed.ProviderAnnotation;
import unnamed.ProviderAnnotation2;

@ProviderAnnotation
@ProviderAnnotation2
public class OsVersionProvider implements ValueProvider {

    @Override
    public final void perform(final ValueProvider.Callback2 callback) {
        InfoValue info = new InfoValue(Build.VERSION.RELEASE);
        ((ResultReporter)callback).onSuccess(info);
    }

    @Override
    public final String getKey() {
        return (String) OsKeys.osVersionKey.deserialize();
    }

}
