/*
 * Delivers a playback-state change to a listener set: each listener is cast to Player.Listener and
 * gets onPlaybackStateChanged with the snapshot's state.
 */
package unnamed;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.ListenerSet;

public final class PlayerEventInvoker implements ListenerSet.Event {
    public final PlaybackSnapshot player;

    public PlayerEventInvoker(PlaybackSnapshot player) {
        this.player = player;
    }

    @Override
    public final void invoke(Object obj) {
        ((Player.Listener) obj).onPlaybackStateChanged(this.player.state);
    }
}
