package unnamed;

import android.util.Log;

/**
 * The Seal MFA SDK's log lines, written to logcat. Debug lines are written only while enabled;
 * ConfigApplier turns them off when the remote config asks for it.
 */
public final class SealLog {
    private static final String TAG = "SealMfa";
    private static volatile boolean enabled = true;

    private SealLog() {
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
