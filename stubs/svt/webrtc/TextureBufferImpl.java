package svt.webrtc;

/* Stand-in for the WebRTC Android SDK under the build's package name svt.webrtc (not served by any registry; its
 * native media engine cannot load on the JVM): only the members the SDK calls. It carries descriptions, tracks and
 * sinks as plain objects and moves no media. */
public abstract class TextureBufferImpl implements VideoFrame.Buffer {
    /** The conversion a texture buffer hands to its converter thread: the buffer's I420 copy. */
    public static VideoFrame.I420Buffer a(TextureBufferImpl buffer) {
        return buffer.toI420();
    }
}
