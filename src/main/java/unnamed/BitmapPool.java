package unnamed;

/** Clears the frame targets it loaded. */
public interface BitmapPool {
    void clear(AnimatedFrameState.FrameTarget target);
}
