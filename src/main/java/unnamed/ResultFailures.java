package unnamed;

/** Failed results in Kotlin's Result form. */
public final class ResultFailures {
    private ResultFailures() {
    }

    public static Object create(Throwable cause) {
        return kotlin.ResultKt.createFailure(cause);
    }
}
