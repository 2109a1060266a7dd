/*
 * Runnable that, when run, reports status code 2 with a disconnect message to the handler it was
 * given.
 */
package unnamed;

public final class DisconnectNotifier implements Runnable {

    public final ServiceConnectionHandler callback;

    public DisconnectNotifier(ServiceConnectionHandler clb) {
        callback = clb;
    }

    @Override
    public final void run() {
        callback.onStatus(2, "Service disconnected");
    }
}
