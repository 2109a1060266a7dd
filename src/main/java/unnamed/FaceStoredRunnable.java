package unnamed;

import com.dratelix.odeabank.enverify.activity.EnverifyActivity;

/** In a video call, once the face is stored: the loading screen, then the call resumes. */
public final class FaceStoredRunnable implements Runnable {
    public final EnverifyActivity activity;
    public final int kind;

    public FaceStoredRunnable(EnverifyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        activity.showLoadingFragment();
        activity.startVideoCallDelayed();
    }
}
