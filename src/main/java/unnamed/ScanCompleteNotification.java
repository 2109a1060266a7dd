package unnamed;

/** Hands one scan-complete state to a listener. */
public final class ScanCompleteNotification implements Runnable {
    public final ScanCompleteListener listener;
    public final boolean complete;

    public ScanCompleteNotification(ScanCompleteListener listener, boolean complete) {
        this.listener = listener;
        this.complete = complete;
    }

    @Override
    public final void run() {
        listener.onScanComplete(complete);
    }
}
