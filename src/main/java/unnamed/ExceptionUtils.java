package unnamed;

import android.util.Log;

/** Logs an exception that the caller handles by going on. */
public final class ExceptionUtils {
    private ExceptionUtils() {
    }

    public static void logException(Throwable e) {
        Log.e("ExceptionUtils", String.valueOf(e.getMessage()), e);
    }
}
