/*
 * Handles the result of creating an SDP description on the manager's local peer connection. The
 * new description is first applied as that peer's local description. It is then packed into a JSON
 * object with its type and SDP text and emitted on the signalling client's message event for the
 * current room. The outcome of setting the description goes only to a LoggingSdpObserver.
 */
package com.torletor.idverify.webrtc;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import svt.webrtc.SessionDescription;

public final class LocalOfferObserver extends LoggingSdpObserver {

    public final WebRtcCallManager controller;

    public LocalOfferObserver(WebRtcCallManager webRtcCallManager) {
        super("localCreateOffer");
        controller = webRtcCallManager;
    }

    @Override
    public final void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);
        // Setting the local description before anything is sent lets the peer begin gathering ICE
        // candidates, which then reach LocalPeerObserver.onIceCandidate.
        controller.localPeer.setLocalDescription(new LoggingSdpObserver("localSetLocalDesc"), sessionDescription);
        SignalingClient signalingClient = SignalingClient.getInstance();
        try {
            Objects.toString(sessionDescription);
            JSONObject object = new JSONObject();
            object.put("type", sessionDescription.type.canonicalForm());
            object.put("sdp", sessionDescription.description);
            object.toString();
            // a media server needs to know who is offering and for which room
            if (signalingClient.session.isMediaServer()) {
                object.put("userid", signalingClient.clientId);
                object.put("roomName", signalingClient.roomId);
            }
            // The room id is passed as a separate emit argument as well as, in media-server
            // sessions, inside the payload.
            signalingClient.socket.emit(signalingClient.messageEvent, object, signalingClient.roomId);
        } catch (JSONException e) {
            // On a JSON error the description stays applied locally but nothing is sent, and the
            // error is only printed.
            e.printStackTrace();
        }
    }
}
