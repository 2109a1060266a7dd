package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (SingleImageBundle): only the members they use.
 */
public final class ImmediateResults {
    private ImmediateResults() {
    }

    /** A result that has already failed with the given cause. */
    public static final class Failed<T> extends PendingResult<T> {
        public final Throwable cause;

        public Failed(Throwable cause) {
            this.cause = cause;
        }
    }
}
