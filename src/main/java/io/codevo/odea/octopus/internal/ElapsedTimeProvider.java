/*
 * Supplies the milliseconds since boot, deep sleep included, from SystemClock.elapsedRealtime()
 * under an encoded key; the shown code only ever calls the success path of the value callback.
 */
package io.codevo.odea.octopus.internal;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import unnamed.InfoValue;
import unnamed.KmlStyleParser;
import unnamed.ProviderAnnotation3;

@ProviderAnnotation3
public class ElapsedTimeProvider implements ValueProvider {

    @NonNull
    @Override
    public final String getKey() {
        return (String) KmlStyleParser.elapsedKey.deserialize();
    }

    @Override
    public final void perform(@NonNull Callback2 callback) throws Exception {
        long elapsedTime = SystemClock.elapsedRealtime();
        ((ValueCallback) callback).onSuccess(new InfoValue(elapsedTime));
    }
}
