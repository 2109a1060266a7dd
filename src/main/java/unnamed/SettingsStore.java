/*
 * Wraps the app's settings SharedPreferences, opened in private mode (0) from the given context,
 * along with a changed flag that starts out false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
    public final Context context;
    public final SharedPreferences prefs;
    public boolean changed = false;

    public SettingsStore(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PreferenceNames.SETTINGS, 0);
    }
}
