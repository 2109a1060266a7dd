package unnamed;

import android.util.Log;

/** Reports the push handling's failures and warnings to the SDK's log. */
public final class IssueReporter {
    private IssueReporter() {
    }

    public static void report(String message, Throwable error) {
        Logger.error(message, error);
    }

    public static void warn(String message) {
        Log.w("IssueReporter", message);
    }
}
