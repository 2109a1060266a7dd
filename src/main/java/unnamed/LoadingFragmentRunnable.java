package unnamed;

import com.dratelix.odeabank.enverify.EnverifyManager;
import com.dratelix.odeabank.enverify.activity.EnverifyActivity;

/** Follows showLoadingFragment: the SDK's views, now holding the loading screen, are shown. */
public final class LoadingFragmentRunnable implements Runnable {
    public final EnverifyActivity activity;
    public final int kind;

    public LoadingFragmentRunnable(EnverifyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        EnverifyManager.Companion.toggleFaceFragment(true);
    }
}
