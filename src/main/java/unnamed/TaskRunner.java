package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DeferredTask2, ApiRequestClient): only the members they use.
 */
public class TaskRunner<T> {
    public void fail(Exception error) {
        throw new UnsupportedOperationException();
    }

    public interface Callback {
    }

    public static class CallbackImpl implements Callback {
        public final TaskRunner owner;

        public CallbackImpl(TaskRunner owner) {
            this.owner = owner;
        }
    }
}
