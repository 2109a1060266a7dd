package unnamed;

import android.util.Log;

/** Writes a log line at a priority, with the throwable's stack trace. */
public final class ResultKeys {
    private ResultKeys() {
    }

    public static void log(int priority, String tag, String message, Throwable throwable) {
        Log.println(priority, tag, message + '\n' + Log.getStackTraceString(throwable));
    }

    // Hidden constants of the Octopus SDK: markers, handed back undecoded.
    public static final HiddenValue<String> description = new HiddenValue<>("$ResultKeys.description$");
}
