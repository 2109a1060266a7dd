package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** The Evam SDK's preferences (actor id, timeout), in one private preferences file. */
public final class PreferencesManager {
    private static PreferencesManager instance;
    private final SharedPreferences preferences;

    private PreferencesManager(Context context) {
        preferences = context.getSharedPreferences("evam_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized void initialize(Context context) {
        instance = new PreferencesManager(context);
    }

    public static synchronized PreferencesManager getInstance() {
        return instance;
    }

    public String getPreferenceByKey(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public int getPreferenceByKey(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void setPreference(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
