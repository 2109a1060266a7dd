/*
 * A Runnable that runs one of two jobs chosen by kind, casting target to the matching type. Kind 0
 * drains an FcmEventEmitter's queue, posting each event to the emitter's handler. Any other kind
 * treats target as a WebRtcCallManager and, once the signaling client is ready and a local video
 * track exists, builds the local peer connection with its tracks and data channel. For
 * media-server sessions it also builds a receiving peer connection. The shared SignalingClient's
 * callStarted flag makes the setup happen once per call, and the local offer is only created when
 * signaling is connected.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.torletor.idverify.webrtc.DataChannelObserver;
import com.torletor.idverify.webrtc.LocalOfferObserver;
import com.torletor.idverify.webrtc.LocalPeerObserver;
import com.torletor.idverify.webrtc.RemoteOfferObserver;
import com.torletor.idverify.webrtc.RemotePeerObserver;
import com.torletor.idverify.webrtc.SignalingClient;
import com.torletor.idverify.webrtc.WebRtcCallManager;

import svt.webrtc.DataChannel;
import svt.webrtc.MediaConstraints;
import svt.webrtc.PeerConnection;

public final class DispatchRunnable4 implements Runnable {

  // 0: flush queued events to the handler; otherwise: set up the WebRTC peer connections.
  public final int kind;
  /**
   * Must be an FcmEventEmitter for kind 0 and a WebRtcCallManager otherwise, or the cast in run
   * fails.
   */
  public final Object target;

  public DispatchRunnable4(Object target, int i) {
    this.kind = i;
    this.target = target;
  }

  public final void run() {
      switch (kind) {
          case 0:
              FcmEventEmitter emitter = (FcmEventEmitter) target;
              // The drain holds the queue's monitor, so other code locking the same queue waits
              // until every event has been posted.
              synchronized (emitter.eventQueue) {
                  while (!emitter.eventQueue.isEmpty()) {
                      try {
                          QueuedEvent event = emitter.eventQueue.take();
                          String a = event.name;
                          Map<String, String> m = event.data;
                          // Events reach the handler in queue order; emission itself happens later
                          // on the handler's thread.
                          emitter.handler.post(new EventEmitTask(emitter, a, m));
                      } catch (InterruptedException e) {
                          // Restores the interrupt flag for callers and stops draining; the
                          // remaining events stay queued.
                          Thread.currentThread().interrupt();
                          Log.e("EvamRN FCMEmitter", "Unexpected error occurred while queue event sent");
                          break;
                        }
                    }
                }
                return;
            default:
                WebRtcCallManager instance = (WebRtcCallManager) target;
                // Setup runs only when no call is started, a local video track exists and the
                // signaling client is ready; otherwise this run does nothing.
                if (!SignalingClient.getInstance().callStarted
                        && instance.localVideoTrack != null
                        && SignalingClient.getInstance().clientReady) {

                    PeerConnection.RTCConfiguration rtcConfig =
                            new PeerConnection.RTCConfiguration(instance.iceServers);
                    // TCP candidates off, all media bundled on one transport, RTCP multiplexed,
                    // unified-plan SDP, continual candidate gathering and ECDSA certificates.
                    rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
                    rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
                    rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
                    rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
                    rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
                    rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
                    instance.localPeer = instance.factory.createPeerConnection(rtcConfig, new LocalPeerObserver(instance));
                    try {
                        instance.factory.createLocalMediaStream("102");
                        // Both tracks share the stream id "102", so they are signaled as one media
                        // stream.
                        List<String> ids = new ArrayList<>();
                        ids.add("102");
                        instance.localPeer.addTrack(instance.localVideoTrack, ids);
                        instance.localPeer.addTrack(instance.localAudioTrack, ids);
                    } catch (Exception e) {
                        // A failure adding tracks is printed and setup continues with the data
                        // channel and offers.
                        e.printStackTrace();
                    }
                    DataChannel.Init init = new DataChannel.Init();
                    // The data channel labeled "1" does not guarantee in-order delivery.
                    init.ordered = false;
                    instance.localPeer.createDataChannel("1", init).registerObserver(new DataChannelObserver());

                    if (instance.session.isMediaServer()) {
                        // Media-server sessions get a second peer connection with the same
                        // settings, which immediately makes its own offer asking to receive audio
                        // and video.
                        rtcConfig = new PeerConnection.RTCConfiguration(instance.iceServers);
                        rtcConfig.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
                        rtcConfig.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
                        rtcConfig.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
                        rtcConfig.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
                        rtcConfig.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
                        rtcConfig.keyType = PeerConnection.KeyType.ECDSA;
                        instance.remotePeer = instance.factory.createPeerConnection(rtcConfig, new RemotePeerObserver(instance));
                        instance.mediaConstraints = new MediaConstraints();
                        instance.mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                        instance.mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                        instance.remotePeer.createOffer(new RemoteOfferObserver(instance), instance.mediaConstraints);
                    }
                    // Set before the connected check, so a later run skips setup even if no local
                    // offer is made now.
                    SignalingClient.getInstance().callStarted = true;
                    if (SignalingClient.getInstance().connected) {
                        // Replaces any constraints the remote peer used with a fresh object
                        // holding the same two receive flags.
                        instance.mediaConstraints = new MediaConstraints();
                        instance.mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                        instance.mediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                        instance.localPeer.createOffer(new LocalOfferObserver(instance), instance.mediaConstraints);
                    }
                }
                break;
        }
    }
}
