package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (SingleImageBundle): only the members they use.
 */
public final class ResultFutures {
    private ResultFutures() {
    }

    /** A result that already holds the value. */
    public static <T> PendingResult<T> immediate(T value) {
        return new Done<>(value);
    }

    public static final class Done<T> extends PendingResult<T> {
        public final T value;

        public Done(T value) {
            this.value = value;
        }
    }
}
