package unnamed;

import android.content.Context;
import android.util.Log;

import java.util.List;

/** Log of the Octopus SDK; messages are the code's "#ID#" markers. */
public final class Logger2 {
    private static final String TAG = "Octopus";

    private Logger2() {
    }

    /** Logs the start of an SDK instance with its config. */
    public static void logStart(Context context, String appKey, List<String> tags, String prefix, Object sslFactory) {
        Log.i(TAG, "#START# tags=" + tags + " prefix=" + prefix + " customTls=" + (sslFactory != null));
    }

    public static void log(String message, Throwable error) {
        Log.d(TAG, message, error);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    /** Log writes go straight to Logcat, so there is nothing buffered to flush. */
    public static void flush() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void debug(String message, Throwable error) {
        Log.d(TAG, message, error);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void verbose(String message, Throwable error) {
        Log.v(TAG, message, error);
    }

    public static void log(String message) {
        log(message, null);
    }
}
