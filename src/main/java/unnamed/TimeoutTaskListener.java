package unnamed;

/**
 * Lost internal of a bundled library (the listener a timeout task adds to itself), written from its callers
 * (TimeoutTask): only the members they use; what it does when run no caller tells.
 */
public final class TimeoutTaskListener implements Runnable {
    public final TimeoutTask<?> task;

    public TimeoutTaskListener(TimeoutTask<?> task) {
        this.task = task;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
