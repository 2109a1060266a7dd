package unnamed;

import com.torletor.idverify.webrtc.SignalingClient;

import com.torletor.idverify.models.IDVerifyFailureCode;

import io.socket.emitter.Emitter;

/** The signalling socket failed to connect: the session's CallConnectionError. */
public final class ConnectErrorListener implements Emitter.Listener {
    public final SignalingClient client;

    public ConnectErrorListener(SignalingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        client.connected = false;
        client.session.setErrorState(IDVerifyFailureCode.CallConnectionError);
    }
}
