package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CameraExecutorRejectionHandler, CameraTaskRunnable, PreCaptureTransform): only the members they use.
 */
public abstract class AppLogger {
    public static void a(String p0) {
    }

    public static void error(String p0, String p1, Object p2) {
    }

    public static void log(String p0, String p1, Object p2) {
    }

    /** Whether the tag's debug messages are logged (as android.util.Log says for it). */
    public static boolean isLoggable(String tag) {
        return android.util.Log.isLoggable(tag, android.util.Log.DEBUG);
    }

    public static void log(String tag) {
    }
}
