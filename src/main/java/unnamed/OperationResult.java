package unnamed;

/** The result of a soft token operation: code 0 on success, else an error code. */
public class OperationResult {
    /** The code of an exception that is not one of the token's own errors. */
    public static final int INTERNAL_ERROR = -4000;

    public final int code;
    /** An activation's vectors: the settings and the key state to keep. */
    public byte[] staticVector;
    private byte[] dynamicVector;

    public OperationResult(int code) {
        this.code = code;
    }

    public OperationResult(Exception e) {
        this(INTERNAL_ERROR);
    }

    public OperationResult(int code, byte[] staticVector, byte[] dynamicVector) {
        this(code);
        this.staticVector = staticVector;
        this.dynamicVector = dynamicVector;
    }

    public byte[] getDynamicVector() {
        return dynamicVector;
    }
}
