package unnamed;

/**
 * The app-wide log tracker that MainApplication installs in GlobalHolder; nothing in the app
 * reads from it.
 */
public final class LogTracker {
}
