package unnamed;

import android.media.MediaPlayer;

/** Starts a prepared player (posted by PreparedPlayerListener). */
public final class MediaPlayerTask implements Runnable {
    private final MediaPlayer player;

    public MediaPlayerTask(MediaPlayer player, int kind) {
        this.player = player;
    }

    @Override
    public void run() {
        player.start();
    }
}
