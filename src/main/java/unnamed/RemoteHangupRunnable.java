package unnamed;

import android.view.View;

import com.torletor.idverify.webrtc.WebRtcCallManager;

/** WebRtcCallManager.onRemoteHangup on the UI thread: the agent's view goes away and its track is detached. */
public final class RemoteHangupRunnable implements Runnable {
    public final WebRtcCallManager manager;
    public final int kind;

    public RemoteHangupRunnable(WebRtcCallManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (manager.remoteVideoTrack != null && manager.remoteView != null) {
            manager.remoteVideoTrack.removeSink(manager.remoteView);
        }
        if (manager.remoteView != null) {
            manager.remoteView.setVisibility(View.GONE);
        }
    }
}
