/*
 * Once a player is prepared, posts a MediaPlayerTask with the player and 1 after 2000 ms on the
 * current thread's Looper.
 */
package com.valrevia.enverify;

import android.media.MediaPlayer;
import android.os.Handler;

import unnamed.MediaPlayerTask;

public final class PreparedPlayerListener implements MediaPlayer.OnPreparedListener {
    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        new Handler().postDelayed(new MediaPlayerTask(mediaPlayer, 1), 2000);
    }
}
