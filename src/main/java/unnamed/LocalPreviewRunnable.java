package unnamed;

import android.view.View;

import com.torletor.idverify.webrtc.WebRtcCallManager;

/** WebRtcCallManager.showLocalPreview on the UI thread: only the customer's own camera is shown. */
public final class LocalPreviewRunnable implements Runnable {
    public final WebRtcCallManager manager;
    public final int kind;

    public LocalPreviewRunnable(WebRtcCallManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (manager.remoteView != null) {
            manager.remoteView.setVisibility(View.GONE);
        }
        if (manager.localView != null) {
            manager.localView.setVisibility(View.VISIBLE);
            if (manager.localSink != null) {
                manager.localSink.setTarget(manager.localView);
            }
        }
    }
}
