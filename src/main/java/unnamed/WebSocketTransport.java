package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ErrorNotifier): only the members they use.
 */
public abstract class WebSocketTransport {
    public static final java.util.logging.Logger LOGGER = java.util.logging.Logger.getLogger(WebSocketTransport.class.getName());

    public abstract void g(String message, Exception error);

    public static class Listener {
        public final WebSocketTransport outer;

        public Listener(WebSocketTransport outer) {
            this.outer = outer;
        }
    }
}
