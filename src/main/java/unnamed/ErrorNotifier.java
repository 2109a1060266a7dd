/*
 * Runnable that holds a listener and a throwable. When run, it passes the text "websocket error"
 * and the throwable, cast to Exception, to the listener's outer g.
 */
package unnamed;

import java.util.logging.Logger;

public final class ErrorNotifier implements Runnable {
    public final WebSocketTransport.Listener owner;
    public final Throwable error;

    public ErrorNotifier(WebSocketTransport.Listener listener, Throwable error) {
        this.owner = listener;
        this.error = error;
    }

    @Override
    public final void run() {
        Logger logger = WebSocketTransport.LOGGER;
        this.owner.outer.g("websocket error", (Exception) this.error);
    }
}
