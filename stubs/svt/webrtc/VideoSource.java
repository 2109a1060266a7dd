package svt.webrtc;

/* Stand-in for the WebRTC Android SDK under the build's package name svt.webrtc (not served by any registry; its
 * native media engine cannot load on the JVM): only the members the SDK calls. It carries descriptions, tracks and
 * sinks as plain objects and moves no media. */
public class VideoSource {
    public final boolean isScreencast;
    public VideoTrack track;

    public VideoSource(boolean isScreencast) {
        this.isScreencast = isScreencast;
    }

    /** Frames a capturer hands here go to the source's track. */
    public CapturerObserver getCapturerObserver() {
        return new CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
            }

            @Override
            public void onCapturerStopped() {
            }

            @Override
            public void onFrameCaptured(VideoFrame frame) {
                if (track != null) {
                    track.deliver(frame);
                }
            }
        };
    }

    public void dispose() {
    }

    /** Hands a frame to the source's track, as its capturer observer does. */
    public static void b(VideoSource source, VideoFrame frame) {
        if (source.track != null) {
            source.track.deliver(frame);
        }
    }
}
