package io.codevo.odea.octopus.internal;

import android.content.SharedPreferences;

import unnamed.PrefKeys;

/** KeyPairStore's record, in the SDK's preferences, of where the device key is kept and under which names. */
public final class SharedPrefsKeyBackend implements KeyPairStore.KeyBackend {
    public final SharedPreferences prefs;
    public final String prefix;

    public SharedPrefsKeyBackend(SharedPreferences prefs, String prefix) {
        this.prefs = prefs;
        this.prefix = prefix == null ? "" : prefix;
    }

    /** The fallback KeyPairStore saved last (the Android key store's RSA key when none was saved). */
    public KeyStoreFallback readStatus() {
        return KeyStoreFallback.of(prefs.getInt(PrefKeys.fallbackCodeKey.get(), KeyStoreFallback.RSA.getCode()));
    }

    /** The name under this SDK instance's prefix. */
    public String prefixKey(String name) {
        return prefix + name;
    }
}
