/*
 * Observes the remote peer connection held by WebRtcCallManager in the same way LocalPeerObserver
 * observes the local one, but without a media-server check. Any stream added here sets the session
 * to CALL_START and is passed to the manager. Gathered ICE candidates go to SignalingClient as
 * they arrive. ICE state changes start or cancel the manager's hangup timeout, set or clear its
 * paused flag and send one log line for each state handled.
 */
package com.torletor.idverify.webrtc;

import com.torletor.idverify.models.IDVerifyState;

import java.util.Objects;

import svt.webrtc.DataChannel;
import svt.webrtc.IceCandidate;
import svt.webrtc.MediaStream;
import svt.webrtc.PeerConnection;

public final class RemotePeerObserver extends LoggingPeerObserver {

    public final WebRtcCallManager controller;

    public RemotePeerObserver(WebRtcCallManager webRtcCallManager) {
        super("remotePeerCreation");
        controller = webRtcCallManager;
    }

    @Override
    public final void onAddStream(MediaStream mediaStream) {
        // No media-server check here, so this peer reports every stream it receives; CALL_START is
        // set before the manager gets the stream.
        controller.session.setState(IDVerifyState.CALL_START);
        super.onAddStream(mediaStream);
        controller.onRemoteStream(mediaStream);
    }

    @Override
    public final void onDataChannel(DataChannel dataChannel) {
        Objects.toString(dataChannel);
    }

    @Override
    public final void onIceCandidate(IceCandidate iceCandidate) {
        super.onIceCandidate(iceCandidate);
        // Candidates from this peer travel through the same signalling path as the local peer's,
        // one message each.
        SignalingClient.getInstance().sendIceCandidate(iceCandidate);
    }

    @Override
    public final void onIceCandidatesRemoved(IceCandidate[] iceCandidateArr) {
        int length = iceCandidateArr.length;
    }

    @Override
    public final void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        super.onIceConnectionChange(iceConnectionState);
        // Null states are skipped, and since each check compares one enum value, a single callback
        // runs at most one branch.
        if (iceConnectionState != null) {
            if (iceConnectionState == PeerConnection.IceConnectionState.CHECKING) {
                // give up the call if ICE checking does not finish in time
                long iceCheckingTimeout = controller.session.getIceCheckingTimeout();
                // Clearing first means only one hangup is ever pending; each entry into CHECKING
                // restarts the countdown from the session's full timeout.
                controller.mainHandler.removeCallbacks(controller.hangupTimeout);
                controller.mainHandler.postDelayed(controller.hangupTimeout, iceCheckingTimeout);
                SignalingClient.getInstance().sendLog("ICECheck Started");
            }
            if (iceConnectionState == PeerConnection.IceConnectionState.COMPLETED) {
                SignalingClient.getInstance().sendLog("ICE Completed");
            }

            if (iceConnectionState == PeerConnection.IceConnectionState.CONNECTED) {
                // Once connected the hangup is cancelled, so the call survives past the checking
                // timeout.
                controller.mainHandler.removeCallbacks(controller.hangupTimeout);
                if (!controller.paused) {
                    controller.paused = true;
                }
                SignalingClient.getInstance().sendLog("ICE Connected");
            }

            if (iceConnectionState == PeerConnection.IceConnectionState.CLOSED) {
                SignalingClient.getInstance().sendLog("ICE Closed");
                // paused goes back to false, so a later connection sets it once more.
                controller.paused = false;
            }

            // DISCONNECTED and FAILED are only logged; no timer is started and paused is left as
            // it is.
            if (iceConnectionState == PeerConnection.IceConnectionState.DISCONNECTED) {
                SignalingClient.getInstance().sendLog("ICE Disconnected");
            }

            if (iceConnectionState == PeerConnection.IceConnectionState.FAILED) {
                SignalingClient.getInstance().sendLog("ICE Failed");
            }
        }
    }

    @Override
    public final void onIceConnectionReceivingChange(boolean z) {
    }

    @Override
    public final void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Objects.toString(iceGatheringState);
    }

    @Override
    public final void onRemoveStream(MediaStream mediaStream) {
        Objects.toString(mediaStream);
    }

    @Override
    public final void onRenegotiationNeeded() {
    }

    @Override
    public final void onSignalingChange(PeerConnection.SignalingState signalingState) {
        signalingState.toString();
        PeerConnection.SignalingState.STABLE.equals(signalingState);
    }
}
