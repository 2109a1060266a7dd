package svt.webrtc;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/* Stand-in for the WebRTC Android SDK under the build's package name svt.webrtc (not served by any registry; its
 * native media engine cannot load on the JVM): only the members the SDK calls. It carries descriptions, tracks and
 * sinks as plain objects and moves no media. */
public class SurfaceViewRenderer extends SurfaceView implements VideoSink {
    public boolean mirror;
    public VideoFrame lastFrame;

    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(EglBase.Context sharedContext, Object rendererEvents) {
    }

    public void release() {
        lastFrame = null;
    }

    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    @Override
    public void onFrame(VideoFrame frame) {
        lastFrame = frame;
    }
}
