package svt.webrtc;

/* Stand-in for the WebRTC Android SDK under the build's package name svt.webrtc (not served by any registry; its
 * native media engine cannot load on the JVM): only the members the SDK calls. It carries descriptions, tracks and
 * sinks as plain objects and moves no media. */
public class AudioTrack {
    public final String id;
    public boolean enabled = true;

    public AudioTrack(String id) {
        this.id = id;
    }

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }
}
