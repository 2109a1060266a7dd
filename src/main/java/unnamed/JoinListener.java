package unnamed;

import com.torletor.idverify.webrtc.SignalingClient;
import com.torletor.idverify.webrtc.WebRtcCallManager;

import io.socket.emitter.Emitter;

/** The agent joined this client's room: the call starts and its offer goes out. */
public final class JoinListener implements Emitter.Listener {
    public final SignalingClient client;

    public JoinListener(SignalingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        client.remoteActive = true;
        client.clientReady = true;
        WebRtcCallManager manager = (WebRtcCallManager) client.listener;
        manager.onCallStarted();
        manager.createOffer();
    }
}
