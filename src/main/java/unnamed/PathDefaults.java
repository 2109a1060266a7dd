package unnamed;

/**
 * The server paths SealMfa uses when the remote config names none. Their encoded text is lost, so
 * each holds only a marker in the code's "$ID$" style.
 */
public final class PathDefaults {
    private PathDefaults() {
    }

    public static final String socketPath = "$socketPath$";
    public static final String requestPath = "$requestPath$";
}
