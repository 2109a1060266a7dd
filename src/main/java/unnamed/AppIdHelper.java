package unnamed;

import android.content.Context;

/** The app id the Octopus backend knows the app by: its package name. */
public final class AppIdHelper {
    private AppIdHelper() {
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }
}
