package svt.webrtc;

/* Stand-in for the WebRTC Android SDK under the build's package name svt.webrtc (not served by any registry; its
 * native media engine cannot load on the JVM): only the members the SDK calls. It carries descriptions, tracks and
 * sinks as plain objects and moves no media. */
public class EglRenderer {
    /** The render step the renderer runs on its thread; the stand-in has no surface and draws nothing. */
    public static void b(EglRenderer renderer) {
    }
}
