/*
 * Applies an optional frame range to a Lottie view, then either plays it from progress zero or
 * hands playback to an attach-state listener when the view is not yet in a window. A value of -1
 * for either frame leaves the current min/max frames and speed as they were.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;

public final class AnimationRangeTask implements Runnable {
    public final int startFrame;
    public final int endFrame;
    public final LottieAnimationView view;

    public AnimationRangeTask(int startFrame, int endFrame, LottieAnimationView view) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.view = view;
    }

    @Override
    public final void run() {
        LottieAnimationView lottieAnimationView = view;
        int start = startFrame;
        if (start != -1) {
            int end = endFrame;
            if (end != -1) {
                // The speed sign is flipped so playback runs from the start frame toward the end frame.
                if (start > end) {
                    // Lottie takes the smaller frame first. For example, start 40 and end 10 sets
                    // the range to 10..40, and a negative speed then plays from 40 down to 10.
                    lottieAnimationView.setMinAndMaxFrame(end, start);
                    if (lottieAnimationView.getSpeed() > 0.0f) {
                        lottieAnimationView.reverseAnimationSpeed();
                    }
                } else {
                    lottieAnimationView.setMinAndMaxFrame(start, end);
                    if (lottieAnimationView.getSpeed() < 0.0f) {
                        lottieAnimationView.reverseAnimationSpeed();
                    }
                }
            }
        }
        // Progress is reset and playback starts only when the view is attached; otherwise the
        // listener added below takes over and nothing plays here.
        if (lottieAnimationView.isAttachedToWindow()) {
            lottieAnimationView.setProgress(0.0f);
            lottieAnimationView.playAnimation();
            return;
        }
        lottieAnimationView.addOnAttachStateChangeListener(new AttachStateListener());
    }
}
