package io.codevo.odea.octopus.internal;

import android.content.Context;
import android.content.SharedPreferences;

/** The Octopus SDK's shared preferences, one file per config prefix. */
public final class PreferenceStore {
    public final String deviceId;
    public final SharedPreferences prefs;

    public PreferenceStore(Context context, String deviceId, String prefix) {
        this.deviceId = deviceId;
        this.prefs = context.getSharedPreferences((prefix == null ? "" : prefix) + "ois", Context.MODE_PRIVATE);
    }

    /** The device id this store was opened for, which tokens carry. */
    public String readValue() {
        return deviceId;
    }
}
