/*
 * Maps an animation progress value to a typed value through keyframes. setProgress clamps progress
 * to the keyframe range, stores it, and lets the keyframe wrapper decide whether listeners must
 * hear about the change. getValue then turns the progress within the current keyframe into a
 * value, reusing the last result when neither the keyframe nor the progress changed. A
 * KeyframeWrapper, chosen once by keyframe count, hides whether there are zero, one or many
 * keyframes. Subclasses supply getValue(keyframe, progress), and getValueFromSplitDimensions when
 * split x and y interpolators are used.
 */
package unnamed;

import android.animation.TimeInterpolator;

import com.airbnb.lottie.AsyncUpdates;
import com.airbnb.lottie.L;
import com.airbnb.lottie.value.Keyframe;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <K> Input type
 * @param <A> Output type
 */
@SuppressWarnings("unused")
public abstract class BaseKeyframeAnimation<K, A> {
  public interface AnimationListener {
    void onValueChanged();
  }

  public final KeyframeWrapper<K> keyframesWrapper;
  public final ArrayList<AnimationListener> listeners = new ArrayList<>(1);
  public boolean isDiscrete = false;
  public float progress = 0f;
  public AnimationValueCallback valueCallback;
  /**
   * Holds the last value computed by getValue. It is returned only while the wrapper's isCachedFor
   * reports a hit.
   */
  public A cachedSetValue = null;
  /**
   * A value of -1 means the start has not yet been read from the wrapper. It is filled lazily on
   * the first setProgress, just as endProgress is filled by getEndProgress.
   */
  public float startDelayProgress = -1;
  public float endProgress = -1;

  public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
    // An empty list gives EmptyKeyframeWrapper, one keyframe gives SingleKeyframeWrapper, and two
    // or more give MultiKeyframeWrapper.
    this.keyframesWrapper = keyframes.isEmpty()
        ? new EmptyKeyframeWrapper<>()
        : keyframes.size() == 1 ? new SingleKeyframeWrapper<>(keyframes) : new MultiKeyframeWrapper<>(keyframes);
  }

  public final void addUpdateListener(AnimationListener listener) {
    listeners.add(listener);
  }

  public final Keyframe<K> getCurrentKeyframe() {
    AsyncUpdates asyncUpdates = L.getDefaultAsyncUpdates();
    return keyframesWrapper.getCurrentKeyframe();
  }

  /**
   * Takes the value between startFrame and endFrame and returns the interpolated value as a
   * percentage between those two frames based on the current progress.
   *
   * This will return 0 if there is no keyframe or the keyframe is static.
   */
  public final float getInterpolatedCurrentKeyframeProgress() {
    final Keyframe<K> currentKeyframe = getCurrentKeyframe();
    if (currentKeyframe == null || currentKeyframe.isStatic()) {
      return 0f;
    }
    // The keyframe's own interpolator bends the linear 0 to 1 fraction, so an eased keyframe moves
    // unevenly.
    return currentKeyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
  }

  /**
   * Takes the value between startFrame and endFrame and returns the linear progress value
   * as a percentage between those two frames based on the current progress.
   */
  public final float getLinearCurrentKeyframeProgress() {
    // Discrete animations always sit at the start of their keyframe.
    if (isDiscrete) {
      return 0f;
    }
    // With no keyframes this throws, since EmptyKeyframeWrapper has no current keyframe.
    Keyframe<K> keyframe = getCurrentKeyframe();
    if (keyframe.isStatic()) {
      return 0f;
    }
    // Example: progress 0.5 in a keyframe spanning 0.4 to 0.6 gives (0.5 - 0.4) / 0.2 = 0.5.
    return (this.progress - keyframe.getStartProgress())
        / (keyframe.getEndProgress() - keyframe.getStartProgress());
  }

  public float getEndProgress() {
    if (endProgress == -1f) {
      endProgress = keyframesWrapper.getEndProgress();
    }
    return endProgress;
  }

  public void setProgress(float progress) {
    AsyncUpdates asyncUpdates = L.getDefaultAsyncUpdates();
    // With nothing to animate, progress stays as it was and no listener is told.
    if (keyframesWrapper.isEmpty()) {
      return;
    }

    if (startDelayProgress == -1f) {
      startDelayProgress = keyframesWrapper.getStartProgress();
    }

    // Clamps progress into the keyframe range. With a start of 0.2 and an end of 0.8, an input of
    // 0.1 becomes 0.2 and 0.9 becomes 0.8.
    if (progress < startDelayProgress) {
      if (startDelayProgress == -1f) {
        startDelayProgress = keyframesWrapper.getStartProgress();
      }
      progress = startDelayProgress;
    } else if (progress > getEndProgress()) {
      progress = getEndProgress();
    }

    // If progress is unchanged after clamping, notification is skipped.
    if (progress == this.progress) {
      return;
    }

    this.progress = progress;
    // The wrapper may switch its current keyframe here, and listeners hear only when the value can
    // change.
    if (keyframesWrapper.shouldUpdate(progress)) {
      notifyListeners();
    }
  }

  public void notifyListeners() {
    AsyncUpdates asyncUpdates = L.getDefaultAsyncUpdates();
    // The loop reads listeners.size() on each pass, so a listener added during notification is
    // also called.
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onValueChanged();
    }
    AsyncUpdates asyncUpdatesAfter = L.getDefaultAsyncUpdates();
  }

  public final void setValueCallback(AnimationValueCallback valueCallback) {
    // Detaches the old callback's back-reference so it no longer points at this animation.
    if (this.valueCallback != null) {
      this.valueCallback.animation = null;
    }
    this.valueCallback = valueCallback;
    if (valueCallback != null) {
      valueCallback.animation = this;
    }
  }

  public A getValue() {
    final float keyframeProgress = getLinearCurrentKeyframeProgress();

    // On a miss, isCachedFor records this progress, so this call is what primes the cache for the
    // next one. A value callback bypasses the cache entirely.
    if (valueCallback == null && keyframesWrapper.isCachedFor(keyframeProgress)) {
      return cachedSetValue;
    }

    Keyframe<K> keyframe = getCurrentKeyframe();
    TimeInterpolator xInterpolator = keyframe.xInterpolator;
    TimeInterpolator yInterpolator;
    final A value;
    // Split dimensions are used only when both the x and y interpolators are present. Otherwise
    // the single interpolated progress is used.
    if (xInterpolator != null && (yInterpolator = keyframe.yInterpolator) != null) {
      value =
              getValueFromSplitDimensions(
                      keyframe,
                      keyframeProgress,
                      xInterpolator.getInterpolation(keyframeProgress),
                      yInterpolator.getInterpolation(keyframeProgress));
    } else {
      value = getValue(keyframe, getInterpolatedCurrentKeyframeProgress());
    }

    cachedSetValue = value;
    return value;
  }

  /**
   * Get the value for the current keyframe.
   *
   * @param keyframe              the current keyframe
   * @param keyframeProgress      the progress of the current keyframe.
   */
  public abstract A getValue(Keyframe<K> keyframe, float keyframeProgress);

  /**
   * Get the value for the current keyframe when split dimension interpolators are used.
   *
   * @param keyframe              the current keyframe
   * @param linearKeyframeProgress     the progress of the current keyframe, without applying interpolation
   * @param x           The interpolated horizontal progress
   * @param y           The interpolated vertical progress
   */
  public A getValueFromSplitDimensions(Keyframe<K> keyframe,
                                       float linearKeyframeProgress,
                                       float x,
                                       float y) {
    // Subclasses whose keyframes carry x and y interpolators must override this.
    throw new UnsupportedOperationException("This animation does not support split dimensions!");
  }

  public interface KeyframeWrapper<T> {
    boolean isEmpty();

    boolean shouldUpdate(float progress);

    boolean isCachedFor(float progress);

    float getStartProgress();

    float getEndProgress();

    Keyframe<T> getCurrentKeyframe();
  }

  /**
   * Used for an empty keyframe list. It covers the range 0 to 1 and never signals an update, but
   * has no keyframe and no cache, so callers must check isEmpty first.
   */
  public static final class EmptyKeyframeWrapper<T> implements KeyframeWrapper<T> {
    @Override
    public final boolean isEmpty() {
      return true;
    }

    @Override
    public final Keyframe<T> getCurrentKeyframe() {
      throw new IllegalStateException("not implemented");
    }

    @Override
    public final float getStartProgress() {
      return 0f;
    }

    @Override
    public final float getEndProgress() {
      return 1f;
    }

    @Override
    public final boolean shouldUpdate(float progress) {
      return false;
    }

    @Override
    public final boolean isCachedFor(float progress) {
      throw new IllegalStateException("not implemented");
    }
  }

  public static final class SingleKeyframeWrapper<T> implements KeyframeWrapper<T> {
    public final Keyframe<T> keyframe;
    public float cachedProgress = -1;

    public SingleKeyframeWrapper(List<? extends Keyframe<T>> keyframes) {
      keyframe = keyframes.get(0);
    }

    @Override
    public final boolean isEmpty() {
      return false;
    }

    @Override
    public final boolean shouldUpdate(float progress) {
      return !keyframe.isStatic();
    }

    @Override
    public final boolean isCachedFor(float progress) {
      // The field starts at -1, so the first check misses unless progress is -1, and it then
      // stores the progress.
      if (cachedProgress == progress) {
        return true;
      }
      cachedProgress = progress;
      return false;
    }

    @Override
    public final float getStartProgress() {
      return keyframe.getStartProgress();
    }

    @Override
    public final float getEndProgress() {
      return keyframe.getEndProgress();
    }

    @Override
    public final Keyframe<T> getCurrentKeyframe() {
      return keyframe;
    }
  }

  public static final class MultiKeyframeWrapper<T> implements KeyframeWrapper<T> {
    public final List<? extends Keyframe<T>> keyframes;

    public Keyframe<T> currentKeyframe;

    public Keyframe<T> cachedKeyframe = null;
    public float cachedProgress = -1;

    public MultiKeyframeWrapper(List<? extends Keyframe<T>> keyframes) {
      this.keyframes = keyframes;
      currentKeyframe = findKeyframe(0f);
    }

    @Override
    public final boolean isEmpty() {
      return false;
    }

    @Override
    public final boolean shouldUpdate(float progress) {
      // Staying inside the current keyframe's start-inclusive, end-exclusive span changes the
      // value only if that keyframe animates. Leaving the span picks a new keyframe and always
      // reports a change.
      if (progress >= currentKeyframe.getStartProgress() && progress < currentKeyframe.getEndProgress()) {
        return !currentKeyframe.isStatic();
      }
      currentKeyframe = findKeyframe(progress);
      return true;
    }

    @Override
    public final boolean isCachedFor(float progress) {
      // A hit requires the same keyframe object and the same progress, so a new keyframe with
      // equal progress is a miss.
      if (cachedKeyframe == currentKeyframe && cachedProgress == progress) {
        return true;
      }

      cachedKeyframe = currentKeyframe;
      cachedProgress = progress;
      return false;
    }

    @Override
    public final float getStartProgress() {
      return keyframes.get(0).getStartProgress();
    }

    @Override
    public final float getEndProgress() {
      return keyframes.get(keyframes.size() - 1).getEndProgress();
    }

    @Override
    public final Keyframe<T> getCurrentKeyframe() {
      return currentKeyframe;
    }

    public final Keyframe<T> findKeyframe(float progress) {
      // The last keyframe is checked first, since any progress at or beyond its start belongs to
      // it.
      Keyframe<T> keyframe = keyframes.get(keyframes.size() - 1);
      if (progress >= keyframe.getStartProgress()) {
        return keyframe;
      }
      for (int i = keyframes.size() - 2; i >= 1; i--) {
        keyframe = keyframes.get(i);
        // Skips the current keyframe, which shouldUpdate has already ruled out. During
        // construction currentKeyframe is still null, so nothing is skipped.
        if (currentKeyframe == keyframe) {
          continue;
        }
        if (progress >= keyframe.getStartProgress() && progress < keyframe.getEndProgress()) {
          return keyframe;
        }
      }
      // Falls back to the first keyframe. Example with spans 0 to 0.3, 0.3 to 0.6 and 0.6 to 1 and
      // progress 0.1: the last start of 0.6 fails and the middle span fails, so index 0 is
      // returned.
      return keyframes.get(0);
    }
  }
}
