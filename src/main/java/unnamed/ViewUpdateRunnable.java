package unnamed;

import android.view.View;

import com.torletor.idverify.webrtc.WebRtcCallManager;

/** WebRtcCallManager.updateViews on the UI thread: the agent's view is shown while a call runs. */
public final class ViewUpdateRunnable implements Runnable {
    public final WebRtcCallManager manager;
    public final boolean started;

    public ViewUpdateRunnable(WebRtcCallManager manager, boolean started) {
        this.manager = manager;
        this.started = started;
    }

    @Override
    public void run() {
        if (manager.remoteView != null) {
            manager.remoteView.setVisibility(started ? View.VISIBLE : View.GONE);
        }
    }
}
