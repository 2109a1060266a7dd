package unnamed;

import android.media.MediaPlayer;

/** Plays a sound of EnVerifyApi once it is prepared. */
public final class LocaleSoundPreparedListener implements MediaPlayer.OnPreparedListener {
    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }
}
