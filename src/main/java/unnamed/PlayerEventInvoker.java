package unnamed;

/**
 * Listener event that passes the captured snapshot's state to each listener it is invoked on.
 */
public final class PlayerEventInvoker implements ListenerDispatcher.Event {
    public final PlaybackSnapshot player;

    public PlayerEventInvoker(PlaybackSnapshot player) {
        this.player = player;
    }

    @Override
    public final void invoke(Object obj) {
        ((com.google.android.exoplayer2.p.a_2) obj).c(this.player.state);
    }
}
