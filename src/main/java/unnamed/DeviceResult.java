package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (TaskResultFilter, TimeoutTask): only the members they use.
 */
public interface DeviceResult<T> {
    boolean isSuccessful();

    T getResult();

    Exception getException();

    void addCompletionCallback(TaskCompletionCallback<T> callback);

    void addCancelCallback(CancelCallback callback);
}
