package unnamed;

import java.util.concurrent.Future;

/** Holds the Seal MFA operation in progress, so that a push command can cancel it. */
public final class OperationController {
    private static final OperationController INSTANCE = new OperationController();

    /** The running operation, or null. */
    public volatile Future<?> current;

    public static OperationController getInstance() {
        return INSTANCE;
    }

    /** Cancels the running operation, if any. */
    public void cancelCurrent() {
        Future<?> operation = current;
        current = null;
        if (operation != null) {
            operation.cancel(true);
        }
    }
}
