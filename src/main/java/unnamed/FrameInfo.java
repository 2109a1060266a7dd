package unnamed;

/** Where an animation stands between two keyframes. */
public final class FrameInfo {
    public float startFrame;
    public float endFrame;
    public Object startValue;
    public Object endValue;
    public float linearProgress;
    public float interpolatedProgress;
    public float overallProgress;
}
