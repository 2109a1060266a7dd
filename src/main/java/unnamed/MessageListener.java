package unnamed;

import com.torletor.idverify.webrtc.SignalingClient;
import com.torletor.idverify.webrtc.WebRtcCallManager;

import org.json.JSONException;
import org.json.JSONObject;

import svt.webrtc.IceCandidate;

import io.socket.emitter.Emitter;

/** A signalling message of the agent's side: an answer to an offer, an ICE candidate, or a bye. */
public final class MessageListener implements Emitter.Listener {
    public final SignalingClient client;

    public MessageListener(SignalingClient client) {
        this.client = client;
    }

    @Override
    public void call(Object... args) {
        WebRtcCallManager manager = (WebRtcCallManager) client.listener;
        if (args.length == 0 || !(args[0] instanceof JSONObject)) {
            if (args.length > 0 && "bye".equals(args[0])) {
                manager.onRemoteHangup();
            }
            return;
        }
        JSONObject message = (JSONObject) args[0];
        String type = message.optString("type");
        try {
            if (type.equals("answer")) {
                // In media-server mode only the answer meant for this client is the local peer's.
                if (client.session.isMediaServer() && !client.clientId.equals(message.optString("userid", client.clientId))) {
                    manager.setRemoteAnswer(message);
                } else {
                    manager.setLocalRemoteDescription(message);
                }
            } else if (type.equals("candidate")) {
                Object candidate = message.get("candidate");
                IceCandidate ice = candidate instanceof JSONObject
                        ? new IceCandidate(((JSONObject) candidate).getString("sdpMid"), ((JSONObject) candidate).getInt("sdpMLineIndex"), ((JSONObject) candidate).getString("candidate"))
                        : new IceCandidate(message.getString("id"), message.getInt("label"), (String) candidate);
                if (manager.localPeer != null) {
                    manager.localPeer.addIceCandidate(ice);
                }
            } else if (type.equals("bye")) {
                manager.onRemoteHangup();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
