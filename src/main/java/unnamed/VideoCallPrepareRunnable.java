package unnamed;

import com.dratelix.odeabank.enverify.EnverifyManager;

/**
 * First step of EnverifyActivity.startVideoCallDelayed: the React screen is put in front of the SDK's
 * views before the video chat restarts.
 */
public final class VideoCallPrepareRunnable implements Runnable {
    @Override
    public void run() {
        EnverifyManager.Companion.toggleFaceFragment(false);
    }
}
