package unnamed;

import android.view.View;

import com.torletor.idverify.webrtc.WebRtcCallManager;

/** WebRtcCallManager.onCallStarted on the UI thread: the agent's view is shown. */
public final class CallStartRunnable implements Runnable {
    public final WebRtcCallManager manager;
    public final int kind;

    public CallStartRunnable(WebRtcCallManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (manager.remoteView != null) {
            manager.remoteView.setVisibility(View.VISIBLE);
        }
    }
}
