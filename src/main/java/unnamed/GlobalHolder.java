package unnamed;

/**
 * App-wide objects set up by the Application at start.
 */
public final class GlobalHolder {
    public static LogTracker logTracker;
}
