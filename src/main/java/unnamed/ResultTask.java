package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The result of an asynchronous step: it completes once, with a result, a failure or a cancel,
 * and then runs its listeners (at once for listeners added later).
 */
public final class ResultTask {
    /** Runs when the task completes. */
    public interface CompleteListener {
        void onComplete(ResultTask task);
    }

    private final List<CompleteListener> listeners = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object result;
    private Exception exception;

    public synchronized boolean isSuccessful() {
        return complete && !canceled && exception == null;
    }

    public synchronized boolean isCanceled() {
        return canceled;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object value) {
        finish(value, null, false);
    }

    public void setException(Exception error) {
        finish(null, error, false);
    }

    public ResultTask onComplete(CompleteListener listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    private void finish(Object value, Exception error, boolean cancel) {
        List<CompleteListener> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task already complete");
            }
            complete = true;
            result = value;
            exception = error;
            canceled = cancel;
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (CompleteListener listener : toRun) {
            listener.onComplete(this);
        }
    }
}
