package unnamed;

/** Gives an animated value for a frame. */
public abstract class FrameValueCallback {
    public abstract Object getValue(FrameInfo frameInfo);
}
