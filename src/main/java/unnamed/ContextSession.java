package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CloseStateConsumer, ContextInitializer, ErrorNotifier, SettingsReaderTask, StateListener): only the members they use.
 */
public abstract class ContextSession {
    public void close() {
    }

    public void initialize() {
    }

    public void prepare() {
    }

    public static abstract class Listener<T> {
        public Object outer;

        public void a(s42 p0) {
        }

        public abstract void onAttached(State p0);

        public abstract void onDetached(State p0);

        public abstract void onUpdated(State p0);
    }
}
