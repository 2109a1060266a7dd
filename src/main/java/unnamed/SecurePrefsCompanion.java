package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The one SecurePrefs of the process, made on first use. */
public final class SecurePrefsCompanion {
    public SecurePrefs getInstance(Context context) {
        SecurePrefs prefs = SecurePrefs.instance;
        if (prefs == null) {
            synchronized (this) {
                if (SecurePrefs.instance == null) {
                    SecurePrefs.instance = new SecurePrefs(context.getApplicationContext() == null ? context : context.getApplicationContext());
                }
                prefs = SecurePrefs.instance;
            }
        }
        return prefs;
    }

    public SharedPreferences getPreferences(Context context) {
        return getInstance(context).prefs;
    }
}
