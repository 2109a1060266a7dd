package unnamed;

import android.content.SharedPreferences;

/** The preferences a check keeps its state in. */
public final class PrefsWrapper {
    public final SharedPreferences preferences;

    public PrefsWrapper(SharedPreferences preferences) {
        this.preferences = preferences;
    }
}
