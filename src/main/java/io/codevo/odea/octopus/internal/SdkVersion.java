package io.codevo.odea.octopus.internal;

import android.os.Build;

import unnamed.InfoKeys;
import unnamed.InfoValue;
import unnamed.ProviderAnnotation;
import unnamed.ProviderAnnotation2;

/**
 * A {@link ValueProvider} that provides the Android API level of the device as
 * an integer value.
 * <p>
 * The value is obtained from {@link android.os.Build.VERSION#SDK_INT}.
 */
@ProviderAnnotation
@ProviderAnnotation2
public class SdkVersion implements ValueProvider {

    /**
     * SDK_INT is read on every call, so nothing is cached and the callback never gets a failure.
     */
    @Override
    public final void perform(Callback2 callback) {
        callback.onSuccess(
                new InfoValue(Build.VERSION.SDK_INT)
        );
    }


    @Override
    public final String getKey() {
        return (String) InfoKeys.SDK_VERSION.deserialize();
    }
}
