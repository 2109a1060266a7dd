package unnamed;

import com.torletor.idverify.webrtc.SignalingClient;

import io.socket.emitter.Emitter;

/** The room was created with this client alone in it; the agent joins it later (RoomIDSender posts the session's room to the back office). */
public final class CreatedListener implements Emitter.Listener {
    public final SignalingClient client;

    public CreatedListener(SignalingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        if (args.length > 0 && args[0] != null) {
            client.roomId = String.valueOf(args[0]);
        }
        client.session.setRoomId(client.roomId);
    }
}
