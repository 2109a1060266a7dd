package svt.webrtc;

import java.nio.ByteBuffer;

/* Stand-in for the WebRTC Android SDK under the build's package name svt.webrtc (not served by any registry; its
 * native media engine cannot load on the JVM): only the members the SDK calls. It carries descriptions, tracks and
 * sinks as plain objects and moves no media. */
public class YuvConverter {
    /** Frees the native memory behind a converted frame; a heap buffer on the JVM holds none. */
    public static void a(ByteBuffer buffer) {
    }
}
