package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import com.dradeno.dokatrust.ui.DokaTrustManager;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps an encrypted preferences file named ".storage" followed by the package name. prefs and
 * editor stay null if create returns null.
 */
public final class SecurePrefs {

    public static volatile SecurePrefs instance;

    public static final SecurePrefsCompanion Companion = new SecurePrefsCompanion();
    public static final SecurePrefsCompanion LOCK = Companion;

    public static SecurePrefs getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public final Context context;

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    public SecurePrefs(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");

            this.context = context;
            SharedPreferences prefser = null;
            SharedPreferences.Editor editor = null;

            try {
                // The master key uses AES-256-GCM. Both attempts use the same alias, so the retry
                // reuses the same key entry.
                MasterKey key = new MasterKey.Builder(context, "_androidx_security_master_key_")
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
                Intrinsics.checkNotNullExpressionValue(key, "Builder(context, MasterK\u2026GCM)\n            .build()");
                // AES-256-SIV is deterministic, so an encrypted key name stays the same and
                // lookups by name still work. Values use AES-256-GCM.
                prefser = EncryptedSharedPreferences.create(context, Intrinsics.stringPlus(".storage", context.getPackageName()), key, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

                if (prefser != null) {
                    editor = prefser.edit();
                }
            } catch (Exception e) {
                // the stored file cannot be opened: wipe it and create it again
                context.getSharedPreferences(Intrinsics.stringPlus(".storage", context.getPackageName()), 0).edit().clear().apply();
                // This retry is not guarded here. If it fails, the outer catch rethrows and the
                // constructor fails.
                MasterKey key = new MasterKey.Builder(context, "_androidx_security_master_key_")
                        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
                Intrinsics.checkNotNullExpressionValue(key, "Builder(context, MasterK\u2026GCM)\n            .build()");
                prefser = EncryptedSharedPreferences.create(context, Intrinsics.stringPlus(".storage", context.getPackageName()), key, EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV, EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);

                if (prefser != null) editor = prefser.edit();

                DokaTrustManager manager = DokaLogger.manager;
                // Only the cause is logged, and it is null when the exception has no cause.
                DokaLogger.logError("SharedPreference Error ", e.getCause());
            }

            this.prefs = prefser;
            this.editor = editor;
        } catch (Throwable thrown) {
            // The throwable is rethrown unchanged, including checked exceptions from either
            // attempt.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns null when there is no store, the key is absent, the value is empty or the JSON
     * cannot be parsed.
     */
    public final Credentials load(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        Object object = null;
        try {
            if (this.prefs != null && this.prefs.contains(key)) {
                SharedPreferences sharedPreferences = this.prefs;
                String json = sharedPreferences == null ? null : sharedPreferences.getString(key, "");

                // An empty string is also the default passed to getString, so a stored "" counts
                // as missing.
                if (!Intrinsics.areEqual(json, "")) {
                    object = new Gson().fromJson(json, Credentials.class);
                }
            }
        } catch (Exception e) {
            // unreadable entries are treated as missing
        }
        return (Credentials) object;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the throwable is thrown as it is. The return type lets callers
        // write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

}
