package unnamed;

import android.media.MediaPlayer;

import com.valrevia.enverify.EnVerifyApi;

/** A failure clip has ended: its player is freed and the SDK's sound is on again. */
public final class PlaybackCompletion implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;
    public final EnVerifyApi api;

    public PlaybackCompletion(MediaPlayer player, EnVerifyApi api) {
        this.player = player;
        this.api = api;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.release();
        api.setSpeaker(true);
    }
}
