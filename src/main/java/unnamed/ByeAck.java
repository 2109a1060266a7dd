package unnamed;

import com.torletor.idverify.webrtc.SignalingClient;

import io.socket.client.Ack;

/** The server took this client's bye: the signalling socket is closed. */
public final class ByeAck implements Ack {
    public final SignalingClient client;

    public ByeAck(SignalingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        client.connected = false;
        client.socket.disconnect();
    }
}
