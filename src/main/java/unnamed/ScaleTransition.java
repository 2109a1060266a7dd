/*
 * Animates a view's scale between zero and its current scale when the view appears or disappears.
 * captureValues records the scale under two keys. createScaleAnimator reads those keys back to
 * pick the starting scale, builds a paired X/Y animation and registers a listener holding the
 * view's scale as read at its start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public final class ScaleTransition extends VisibilityTransition {
    @Override
    public final Animator onAppear(ViewGroup viewGroup, View view, TransitionValues transitionValues, TransitionValues transitionValues2) {
        return createScaleAnimator(view, 0.0f, 1.0f, transitionValues);
    }

    @Override
    public final Animator onDisappear(ViewGroup viewGroup, View view, TransitionValues transitionValues) {
        return createScaleAnimator(view, 1.0f, 0.0f, transitionValues);
    }

    /**
     * f and f2 are start and end fractions of the view's current scale. With scaleX 2 and an
     * appearing view (0 to 1), X runs from 0 to 2.
     */
    public final AnimatorSet createScaleAnimator(View view, float f, float f2, TransitionValues transitionValues) {
        float scaleX = view.getScaleX();
        float scaleY = view.getScaleY();
        float f3 = scaleX * f;
        float f4 = scaleX * f2;
        float f5 = f * scaleY;
        float f6 = f2 * scaleY;
        // Start from the captured scale when it differs from the current one.
        if (transitionValues != null) {
            HashMap map = transitionValues.values;
            Float f7 = (Float) map.get("scale:scaleX");
            Float f8 = (Float) map.get("scale:scaleY");
            // A captured value replaces only the start, never the end, and only when it is present
            // and differs from the current scale. For example, a captured 0.5 against a current 2
            // starts X at 0.5.
            if (!(f7 == null || f7.floatValue() == scaleX)) {
                f3 = f7;
            }
            if (!(f8 == null || f8.floatValue() == scaleY)) {
                f5 = f8;
            }
        }
        // The start scale is applied before the animator runs, so the view already shows that
        // scale when the animation begins.
        view.setScaleX(f3);
        view.setScaleY(f5);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(view, View.SCALE_X, new float[]{f3, f4}), ObjectAnimator.ofFloat(view, View.SCALE_Y, new float[]{f5, f6})});
        // The listener gets the scale read at the top of this method, before setScaleX and
        // setScaleY overwrote it.
        addListener(new ScaleState(view, scaleX, scaleY));
        return animatorSet;
    }

    @Override
    public final void captureValues(TransitionValues transitionValues) {
        captureVisibility(transitionValues);
        HashMap hashMap = transitionValues.values;
        View view = transitionValues.view;
        // These keys must match the ones createScaleAnimator looks up.
        hashMap.put("scale:scaleX", Float.valueOf(view.getScaleX()));
        hashMap.put("scale:scaleY", Float.valueOf(view.getScaleY()));
    }
}
