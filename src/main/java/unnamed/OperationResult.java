package unnamed;

/** The result of a soft token operation: code 0 on success, else an error code. */
public class OperationResult {
    public final int code;

    public OperationResult(int code) {
        this.code = code;
    }
}
