/*
 * Forwards Android animator start and end events to an AnimationCallback's onStart and onEnd;
 * other animator events keep AnimatorListenerAdapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationCallbackAdapter extends AnimatorListenerAdapter {
    public final AnimationCallback callback;

    public AnimationCallbackAdapter(AnimationCallback animationCallback) {
        callback = animationCallback;
    }

    public final void onAnimationEnd(Animator animator) {
        callback.onEnd();
    }

    public final void onAnimationStart(Animator animator) {
        callback.onStart();
    }
}
