package svt.webrtc;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for the WebRTC Android SDK under the build's package name svt.webrtc (not served by any registry; its
 * native media engine cannot load on the JVM): only the members the SDK calls. It carries descriptions, tracks and
 * sinks as plain objects and moves no media. */
public class MediaStream {
    public final String id;
    public final List<AudioTrack> audioTracks = new ArrayList<>();
    public final List<VideoTrack> videoTracks = new ArrayList<>();

    public MediaStream(String id) {
        this.id = id;
    }

    public boolean addTrack(VideoTrack track) {
        return videoTracks.add(track);
    }

    public boolean addTrack(AudioTrack track) {
        return audioTracks.add(track);
    }

    public String getId() {
        return id;
    }
}
