/*
 * Handles a created SDP description on the manager's remote peer connection. It is applied as that
 * peer's local description and then sent to the signalling server on the "client" event. The JSON
 * payload carries the user id, room name, type and SDP text, and the room id also goes as an extra
 * emit argument.
 */
package com.torletor.idverify.webrtc;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import svt.webrtc.SessionDescription;

public final class RemoteOfferObserver extends LoggingSdpObserver {

    public final WebRtcCallManager controller;

    public RemoteOfferObserver(WebRtcCallManager webRtcCallManager) {
        super("remoteCreateOffer");
        controller = webRtcCallManager;
    }

    @Override
    public final void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);
        // Applying the description before it is sent lets the remote peer begin ICE gathering,
        // whose candidates RemotePeerObserver forwards.
        controller.remotePeer.setLocalDescription(new LoggingSdpObserver("remoteSetLocalDesc"), sessionDescription);
        SignalingClient signalingClient = SignalingClient.getInstance();
        try {
            Objects.toString(sessionDescription);
            JSONObject object = new JSONObject();
            object.put("type", sessionDescription.type.canonicalForm());
            object.put("userid", signalingClient.clientId);
            object.put("roomName", signalingClient.roomId);
            object.put("sdp", sessionDescription.description);
            object.toString();
            // Unlike LocalOfferObserver, the event name is fixed and user and room are sent
            // whether or not the session uses a media server.
            signalingClient.socket.emit("client", object, signalingClient.roomId);
        } catch (JSONException e) {
            // On a JSON error the description stays applied but nothing is emitted, and the error
            // is only printed.
            e.printStackTrace();
        }
    }
}
