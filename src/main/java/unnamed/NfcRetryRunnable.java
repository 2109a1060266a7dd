package unnamed;

import com.dratelix.odeabank.enverify.activity.EnverifyActivity;

/** The agent's NFC retry: the running EnVerify screen reads the chip again. */
public final class NfcRetryRunnable implements Runnable {
    public final int kind;

    public NfcRetryRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        EnverifyActivity activity = EnverifyActivity.instance;
        if (activity != null) {
            activity.nfcRetry();
        }
    }
}
