package unnamed;

/**
 * Cancels the fetch task when the request is cancelled.
 */
public final class FetchCancelListener extends FetchCallbacks {
    public final FetchRunnable task;

    public FetchCancelListener(FetchTask fetchTask) {
        this.task = fetchTask;
    }

    @Override
    public final void onCancel() {
        task.cancel();
    }
}
