package unnamed;

/** Hands one integrity status to a listener. */
public final class RuntimeIntegrityNotification implements Runnable {
    public final RuntimeIntegrityStatusListener listener;
    public final CoreConfig status;

    public RuntimeIntegrityNotification(RuntimeIntegrityStatusListener listener, CoreConfig status) {
        this.listener = listener;
        this.status = status;
    }

    @Override
    public final void run() {
        listener.onStatusChanged(status);
    }
}
