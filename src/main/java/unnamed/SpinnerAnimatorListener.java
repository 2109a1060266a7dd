/*
 * Drives a repeating spinner cycle. On each repeat it completes the ring's progress, saves start,
 * end and rotation into the saved fields, and advances the color. A finish request restarts the
 * animation instead of counting another rotation.
 */
package unnamed;

import android.animation.Animator;

public final class SpinnerAnimatorListener implements Animator.AnimatorListener {

    public final SpinnerDrawable.RingState state;
    public final SpinnerDrawable owner;

    public SpinnerAnimatorListener(final SpinnerDrawable owner, final SpinnerDrawable.RingState state) {
        this.owner = owner;
        this.state = state;
    }

    public void onAnimationCancel(final Animator animator) {
    }

    public void onAnimationEnd(final Animator animator) {
    }

    public void onAnimationRepeat(final Animator animator) {
        final SpinnerDrawable owner = this.owner;
        final SpinnerDrawable.RingState state = this.state;
        owner.applyProgress(1.0f, state, true);
        state.savedStart = state.start;
        state.savedEnd = state.end;
        state.savedRotation = state.rotation;
        // Wraps around the palette; with 4 colors, index 3 becomes 0.
        state.setColorIndex((state.colorIndex + 1) % state.colors.length);
        // When finishing was set, clears the flag, restarts the animator with a 1332 ms duration
        // and hides the arrow; otherwise the rotation count grows by one.
        if (owner.finishing) {
            owner.finishing = false;
            animator.cancel();
            animator.setDuration(1332L);
            animator.start();
            if (state.showArrow) {
                state.showArrow = false;
            }
        }
        else {
            owner.rotationCount += 1.0f;
        }
    }

    public void onAnimationStart(final Animator animator) {
        // Resets the count at the start of each run, including the restart triggered in
        // onAnimationRepeat.
        this.owner.rotationCount = 0.0f;
    }
}
