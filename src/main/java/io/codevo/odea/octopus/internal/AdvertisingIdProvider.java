/*
 * Reads the device's advertising id through the Google Play services client and hands it to the
 * caller's callback, wrapped in an InfoValue, under a key read from Defaults. isAvailable lets
 * callers test whether that client class can be loaded before they call perform, since perform
 * uses it directly.
 */
package io.codevo.odea.octopus.internal;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import unnamed.Availability;
import unnamed.Defaults;
import unnamed.InfoValue;
import unnamed.ProviderAnnotation2;

@ProviderAnnotation2
public class AdvertisingIdProvider implements ValueProvider, Availability {
    public final Context context;

    public AdvertisingIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final void perform(Callback2 callback) throws IOException, GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        // This call blocks and must not run on the main thread; its IOException and Play services
        // exceptions leave perform instead of reaching the callback.
        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);

        InfoValue advertisingId = new InfoValue(adInfo.getId());

        ((ValueCallback) callback).onSuccess(advertisingId);
    }

    /** Returns whether the advertising id client is on the class path. */
    @Override
    public final boolean isAvailable() {
        try {
            // Naming the class forces it to load, and a class name is never empty, so this is true
            // whenever loading works; a NoClassDefFoundError falls through to false.
            return !"".equals(AdvertisingIdClient.class.getName());
        } catch (NoClassDefFoundError ignored) {
        }
        return false;
    }

    @Override
    public final String getKey() {
        return (String) Defaults.advertisingIdKey.get();
    }
}
