package unnamed;

import android.util.Log;

/** Trace log of the push handling; messages are the code's "$ID$" markers. */
public final class PushLog {
    private static final String TAG = "PushLog";

    private PushLog() {
    }

    public static void trace(String message) {
        Log.d(TAG, message);
    }

    public static void traceError(String message, Throwable error) {
        Log.d(TAG, message, error);
    }
}
