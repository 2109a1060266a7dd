package unnamed;

/** A result that ended in an exception. */
public final class ExceptionalState {
    public final Throwable cause;

    public ExceptionalState(Throwable cause) {
        this.cause = cause;
    }
}
