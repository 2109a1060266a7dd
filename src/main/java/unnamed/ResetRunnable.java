package unnamed;

import com.dratelix.odeabank.enverify.activity.EnverifyActivity;

/** Ends the EnVerify screen once restartVerification has sent the flow's final event. */
public final class ResetRunnable implements Runnable {
    public final EnverifyActivity activity;
    public final int kind;

    public ResetRunnable(EnverifyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
