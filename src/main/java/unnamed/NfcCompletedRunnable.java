package unnamed;

import com.dratelix.odeabank.enverify.EnverifyManager;

/** After a self-service chip read, the React screen comes back in front of the loading screen. */
public final class NfcCompletedRunnable implements Runnable {
    public final int kind;

    public NfcCompletedRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        EnverifyManager.Companion.toggleFaceFragment(false);
    }
}
