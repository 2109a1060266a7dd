package unnamed;

/** A value callback set on a keyframe animation; knows the animation it is set on. */
public class AnimationValueCallback {
    public BaseKeyframeAnimation animation;
}
