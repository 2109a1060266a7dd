package unnamed;

/**
 * Lost internal of a bundled library, written from its caller (GeneralUtils): only the members it uses.
 */
public abstract class OffsetTarget {
    public State state;

    public abstract void refresh();

    public static class State {
        public OffsetConfig config;
        public float offset;
    }
}
