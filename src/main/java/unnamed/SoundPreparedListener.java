package unnamed;

import android.media.MediaPlayer;

/** Plays a sound of EnVerifyApi once it is prepared. */
public final class SoundPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }
}
