package unnamed;

/** The state of playback at one moment. */
public final class PlaybackSnapshot {
    public final int state;

    public PlaybackSnapshot(int state) {
        this.state = state;
    }
}
