package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (TaskCallable): only the members they use.
 */
public final class TaskHolder {
    private TaskHolder() {
    }

    public interface Task {
        Object execute() throws Exception;
    }
}
