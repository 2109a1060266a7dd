/*
 * Base PeerConnection.Observer that gives every callback a default changing no state, so
 * subclasses override only the events they act on. LocalPeerObserver and RemotePeerObserver extend
 * it and call the super method at the start of each override that they route through it.
 */
package com.torletor.idverify.webrtc;

import java.util.Objects;

import svt.webrtc.DataChannel;
import svt.webrtc.IceCandidate;
import svt.webrtc.MediaStream;
import svt.webrtc.PeerConnection;
import svt.webrtc.RtpReceiver;

import unnamed.MessageDigestUtil;

public class LoggingPeerObserver implements PeerConnection.Observer {
    /**
     * Starts as a fixed default and is replaced in the constructor with a value built from the
     * label a subclass passes.
     */
    public String tag = "a";

    /**
     * Subclasses pass a label naming the peer they observe, such as "localPeerCreation" or
     * "remotePeerCreation".
     */
    public LoggingPeerObserver(String s) {
        tag = MessageDigestUtil.concat("a ", s);
    }

    @Override
    public void onAddStream(MediaStream mediaStream) {
        Objects.toString(mediaStream);
    }

    @Override
    public final void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {
    }

    @Override
    public void onDataChannel(DataChannel dataChannel) {
        Objects.toString(dataChannel);
    }

    @Override
    public void onIceCandidate(IceCandidate iceCandidate) {
        Objects.toString(iceCandidate);
    }

    @Override
    public void onIceCandidatesRemoved(IceCandidate[] iceCandidateArr) {
    }

    @Override
    public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
        Objects.toString(iceConnectionState);
    }

    @Override
    public void onIceConnectionReceivingChange(boolean z) {
    }

    @Override
    public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        Objects.toString(iceGatheringState);
    }

    @Override
    public void onRemoveStream(MediaStream mediaStream) {
        Objects.toString(mediaStream);
    }

    @Override
    public void onRenegotiationNeeded() {
    }

    @Override
    public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        Objects.toString(signalingState);
    }
}
