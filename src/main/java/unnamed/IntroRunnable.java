package unnamed;

import com.torletor.idverify.models.IDVerifyAPI;
import com.valrevia.enverify.R;

/** The intro prompt of IDVerifyAPI.startIntro: the self-service start, or the video-call start in a call. */
public final class IntroRunnable implements Runnable {
    public final IDVerifyAPI api;
    public final int kind;

    public IntroRunnable(IDVerifyAPI api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (api.session.isVideoCall()) {
            api.speech.startSpeak(R.raw.stt_video_call_start, R.string.stt_video_call_start_off);
        } else {
            api.speech.startSpeak(R.raw.stt_self_start, R.string.stt_self_start_off);
        }
    }
}
