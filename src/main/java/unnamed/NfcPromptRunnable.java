package unnamed;

import com.dratelix.odeabank.enverify.EnverifyManager;
import com.dratelix.odeabank.enverify.activity.EnverifyActivity;

/**
 * Runs shortly after the chip read has started: the React screen, told NfcScanStart, prompts the user
 * to hold the card while the SDK's NFC fragment reads in the background.
 */
public final class NfcPromptRunnable implements Runnable {
    public final EnverifyActivity activity;
    public final int kind;

    public NfcPromptRunnable(EnverifyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        EnverifyManager.Companion.toggleFaceFragment(false);
    }
}
