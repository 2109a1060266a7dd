package unnamed;

import com.torletor.idverify.webrtc.SignalingClient;

import io.socket.emitter.Emitter;

/** The signalling socket is up: the client joins the session's room, or creates one under its own id for the agent to join. */
public final class ConnectListener implements Emitter.Listener {
    public final SignalingClient client;

    public ConnectListener(SignalingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        client.connected = true;
        client.roomId = client.session.getRoomId() != null ? client.session.getRoomId() : client.clientId;
        client.joinRoom(client.roomId);
    }
}
