package unnamed;

import com.valrevia.enverify.IDVerifyCallbackImpl;

/** The delayed restart of IDVerifyCallbackImpl.restartVerification when screen recording is on. */
public final class RestartRunnable implements Runnable {
    private final IDVerifyCallbackImpl callback;

    public RestartRunnable(IDVerifyCallbackImpl callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.delegate.restartVerification();
    }
}
