package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ReleaseCallback): only the members they use.
 */
public abstract class PlaybackListener {
    public void onReleased() {
    }

    public static abstract class EventInfo {
    }
}
