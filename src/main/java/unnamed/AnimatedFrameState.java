package unnamed;

import android.graphics.Bitmap;
import java.util.ArrayList;
import java.util.List;

/** The frames of an animation being played: the decoder, the first frame and the frames loaded. */
public final class AnimatedFrameState {
    public Decoder decoder;
    public int firstFrameSize;
    public Bitmap firstFrame;
    public final List<Object> callbacks = new ArrayList<>();
    public BitmapProvider bitmapProvider;
    public boolean isRunning;
    public boolean isCleared;
    public FrameTarget current;
    public FrameTarget next;
    public FrameTarget pending;
    public BitmapPool pool;

    /** Decodes the frames. */
    public interface Decoder {
        int getByteSize();

        void clear();
    }

    /** Gives and takes back frame bitmaps. */
    public interface BitmapProvider {
        void release(Bitmap bitmap);
    }

    /** Where a loaded frame is drawn to. */
    public static class FrameTarget {
    }
}
