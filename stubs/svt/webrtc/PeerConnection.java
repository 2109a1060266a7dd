package svt.webrtc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/* Stand-in for the WebRTC Android SDK under the build's package name svt.webrtc (not served by any registry; its
 * native media engine cannot load on the JVM): only the members the SDK calls. It carries descriptions, tracks and
 * sinks as plain objects and moves no media. */
public class PeerConnection {
    public enum TlsCertPolicy { TLS_CERT_POLICY_SECURE, TLS_CERT_POLICY_INSECURE_NO_CHECK }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;
        public final TlsCertPolicy tlsCertPolicy;

        IceServer(List<String> urls, String username, String password, TlsCertPolicy tlsCertPolicy) {
            this.urls = urls;
            this.username = username;
            this.password = password;
            this.tlsCertPolicy = tlsCertPolicy;
        }

        public static Builder builder(String uri) {
            return new Builder(Collections.singletonList(uri));
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";
            private TlsCertPolicy tlsCertPolicy = TlsCertPolicy.TLS_CERT_POLICY_SECURE;

            Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public Builder setTlsCertPolicy(TlsCertPolicy tlsCertPolicy) {
                this.tlsCertPolicy = tlsCertPolicy;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password, tlsCertPolicy);
            }
        }
    }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public final Observer observer;
    public final List<MediaStream> localStreams = new ArrayList<>();
    public final List<Object> tracks = new ArrayList<>();
    public SessionDescription localDescription;
    public SessionDescription remoteDescription;
    public SignalingState signalingState = SignalingState.STABLE;

    public PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        return localStreams.add(stream);
    }

    public boolean addTrack(Object track, List<String> streamIds) {
        return tracks.add(track);
    }

    /** An offer listing one media section per added track (or per wanted kind), with no transport details. */
    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- 0 0 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (Object track : tracks) {
            sdp.append(track instanceof VideoTrack ? "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n" : "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
        }
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (tracks.isEmpty() && "true".equals(pair.value)) {
                sdp.append(pair.key.endsWith("Video") ? "m=video 9 UDP/TLS/RTP/SAVPF 96\r\n" : "m=audio 9 UDP/TLS/RTP/SAVPF 111\r\n");
            }
        }
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    public DataChannel createDataChannel(String label, DataChannel.Init init) {
        return new DataChannel(label);
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        localDescription = sdp;
        sdpObserver.onSetSuccess();
    }

    /** The far side's media sections arrive as one remote stream, once ICE connects (as the engine reports them). */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        sdpObserver.onSetSuccess();
        MediaStream stream = new MediaStream("remote");
        for (String line : sdp.description.split("\r\n")) {
            if (line.startsWith("m=video")) stream.addTrack(new VideoTrack("remote-video"));
            if (line.startsWith("m=audio")) stream.addTrack(new AudioTrack("remote-audio"));
        }
        if (!stream.videoTracks.isEmpty() || !stream.audioTracks.isEmpty()) {
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            observer.onAddStream(stream);
        }
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        return remoteDescription != null;
    }

    public void close() {
        signalingState = SignalingState.CLOSED;
        observer.onSignalingChange(SignalingState.CLOSED);
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
    }

    public void dispose() {
    }
}
