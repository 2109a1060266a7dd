package unnamed;

import android.widget.Toast;

import com.torletor.idverify.webrtc.WebRtcCallManager;

/** WebRtcCallManager.showMessage on the UI thread: the text as a long toast. */
public final class MessageRunnable implements Runnable {
    public final int kind;
    public final WebRtcCallManager manager;
    public final String text;

    public MessageRunnable(int kind, WebRtcCallManager manager, String text) {
        this.kind = kind;
        this.manager = manager;
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(manager.activity, text, Toast.LENGTH_LONG).show();
    }
}
