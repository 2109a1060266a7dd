package unnamed;

import android.os.CountDownTimer;

import com.valrevia.enverify.IDVerifyCallbackImpl;

/** Ends a call that runs past the back office's maximum call time. */
public final class CallTimeoutTimer extends CountDownTimer {
    private final IDVerifyCallbackImpl callback;

    public CallTimeoutTimer(IDVerifyCallbackImpl callback, long millis) {
        super(millis, 1000);
        this.callback = callback;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        callback.maximumCallTimeExpired();
    }
}
