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
}
