package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * The pending result of an asynchronous call of the Octopus SDK (a request, a parse): the first
 * value or failure set completes its task; later ones are ignored.
 */
public final class ArrayStore {
    public final int kind;
    private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();
    public final Task<Object> task = source.getTask();

    public ArrayStore(int kind) {
        this.kind = kind;
    }

    public void setResult(Object result) {
        source.trySetResult(result);
    }

    public void setException(Exception e) {
        source.trySetException(e);
    }

    public void succeed(Object result) {
        setResult(result);
    }

    public void fail(Exception e) {
        setException(e);
    }

    public void add(Object result) {
        setResult(result);
    }
}
