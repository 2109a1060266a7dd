package unnamed;

import android.util.Log;

/** The SDK's start-up events, written to logcat. */
public final class EventLog {
    public static final EventLog INSTANCE = new EventLog();
    private static final String TAG = "SealMfaEvent";

    private EventLog() {
    }

    public void logFirstInit(String message) {
        Log.i(TAG, message);
    }

    public void logInitTime(String message) {
        Log.i(TAG, message);
    }

    public void logInitError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
