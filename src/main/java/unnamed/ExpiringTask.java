package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Lost internal of a bundled library (a task completed once with a result or an exception), written
 * from its callers (TimeoutTask, which names it DeviceTask, as the Octopus SDK's task interface is
 * named): only the members they use. Listeners run on their executors once it completes.
 */
public abstract class ExpiringTask<T> {
    public boolean complete;
    public T result;
    public Exception exception;
    private final List<Object[]> listeners = new ArrayList<>();

    public boolean setResult(T value) {
        synchronized (listeners) {
            if (complete) {
                return false;
            }
            result = value;
            complete = true;
        }
        runListeners();
        return true;
    }

    public boolean setException(Exception error) {
        synchronized (listeners) {
            if (complete) {
                return false;
            }
            exception = error;
            complete = true;
        }
        runListeners();
        return true;
    }

    public void addListener(Executor executor, Runnable listener) {
        synchronized (listeners) {
            if (!complete) {
                listeners.add(new Object[] {executor, listener});
                return;
            }
        }
        executor.execute(listener);
    }

    private void runListeners() {
        List<Object[]> pending;
        synchronized (listeners) {
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Object[] entry : pending) {
            ((Executor) entry[0]).execute((Runnable) entry[1]);
        }
    }
}
