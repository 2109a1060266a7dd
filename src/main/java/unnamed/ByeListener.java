package unnamed;

import com.torletor.idverify.webrtc.SignalingClient;
import com.torletor.idverify.webrtc.WebRtcCallManager;

import io.socket.emitter.Emitter;

/** The agent hung up. */
public final class ByeListener implements Emitter.Listener {
    public final SignalingClient client;

    public ByeListener(SignalingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        client.remoteActive = false;
        ((WebRtcCallManager) client.listener).onRemoteHangup();
    }
}
