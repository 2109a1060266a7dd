package unnamed;

import android.media.MediaPlayer;

import com.dratelix.odeabank.enverify.activity.EnverifyActivity;

/** A call-wait clip has ended: its player is freed and the SDK's sound is on again. */
public final class AnnouncementCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MediaPlayer player;
    public final EnverifyActivity activity;

    public AnnouncementCompletionListener(MediaPlayer player, EnverifyActivity activity) {
        this.player = player;
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        player.release();
        activity.getEnVerifyApi().setSpeaker(true);
    }
}
