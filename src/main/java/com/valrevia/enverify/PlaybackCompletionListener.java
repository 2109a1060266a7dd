/*
 * Releases a MediaPlayer when playback finishes; startIntroSound attaches it so the intro player
 * frees itself.
 */
package com.valrevia.enverify;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Seslendirme bittiğinde MediaPlayer'ı serbest bırak
        mediaPlayer.release();
    }

}
