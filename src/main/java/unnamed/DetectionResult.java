package unnamed;

/** The root detection's result, with RootDetectionChecker.detectRoot's codes. */
public final class DetectionResult extends OperationResult {
    /** An unhandled result: none of the detection's codes, and not 0. */
    public static final int NOT_HANDLED = -1;

    public DetectionResult(int code) {
        super(code);
    }

    public DetectionResult() {
        this(NOT_HANDLED);
    }
}
