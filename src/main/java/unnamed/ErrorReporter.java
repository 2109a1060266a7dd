package unnamed;

/** Reports the Seal MFA SDK's failures; they go to the SDK's error log. */
public final class ErrorReporter {
    public static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public static void report(String message, Throwable error) {
        Logger.error(message, error);
    }
}
