package com.torletor.idverify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.torletor.idverify.models.VSession;
import com.torletor.idverify.utils.Speech;
import com.valrevia.enverify.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Spoken prompts: every raw stt_* sound is preloaded, and the prompt text decides between a pause and a sound. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SpeechTest {

    @Test
    public void promptsPauseOrPlayByTheirText() {
        Speech speech = Speech.getInstance();
        speech.init(RuntimeEnvironment.getApplication());
        // a later verification starts the SDK again
        speech.init(RuntimeEnvironment.getApplication());
        long sounds = java.util.Arrays.stream(R.raw.class.getFields()).filter(f -> f.getName().startsWith("stt_")).count();
        assertEquals(sounds, Speech.soundIdMap.size());
        VSession session = VSession.getInstance();
        session.setVideoCall(false);
        session.setSoundOn(false);
        // "2_ss": a two-second pause in self-service, nothing played
        assertEquals(2000, speech.startSpeak(R.raw.stt_self_start, R.string.stt_self_start_off));
        // plain prompt text with sound on: the sound is played
        session.setSoundOn(true);
        assertEquals(-1, speech.startSpeak(R.raw.stt_video_call_retry, R.string.stt_video_call_retry));
        assertTrue(shadowOf(Speech.soundPool).wasResourcePlayed(R.raw.stt_video_call_retry));
        session.destroy();
    }
}
