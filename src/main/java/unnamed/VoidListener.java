package unnamed;

public interface VoidListener {

    /**
     * A no-op listener for places where a listener is required but nothing should happen.
     */
    VoidListener NONE = new VoidListener() {
        @Override
        public void invoke() {
        }
    };

    void invoke();
}
