package unnamed;

import com.torletor.idverify.webrtc.SignalingClient;

import io.socket.emitter.Emitter;

/** The signalling socket is up: the client joins the session's room. */
public final class ConnectListener implements Emitter.Listener {
    public final SignalingClient client;

    public ConnectListener(SignalingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        client.connected = true;
        if (client.session.getRoomId() != null) {
            client.roomId = client.session.getRoomId();
            client.joinRoom(client.roomId);
        }
    }
}
