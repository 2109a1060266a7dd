package unnamed;

import com.torletor.idverify.webrtc.SignalingClient;
import com.torletor.idverify.webrtc.WebRtcCallManager;

import io.socket.emitter.Emitter;

/** This client joined the agent's room: the call starts and its offer goes out. */
public final class JoinedListener implements Emitter.Listener {
    public final SignalingClient client;

    public JoinedListener(SignalingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        if (args.length > 0 && args[0] != null) {
            client.roomId = String.valueOf(args[0]);
        }
        client.remoteActive = true;
        client.clientReady = true;
        WebRtcCallManager manager = (WebRtcCallManager) client.listener;
        manager.onCallStarted();
        manager.createOffer();
    }
}
