package unnamed;

/**
 * Lost internal of a bundled library (told when a task completes), written from its callers
 * (TimeoutTask, which names it CompletionCallback, as the Seal MFA SDK's result callback is named):
 * only the members they use.
 */
public interface TaskCompletionCallback<T> {
    void onComplete(DeviceResult<T> result);
}
