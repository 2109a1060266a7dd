package unnamed;

import android.view.View;
import com.airbnb.lottie.LottieAnimationView;

/** Plays an animation view from its start once it is attached to a window. */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View view) {
        LottieAnimationView animationView = (LottieAnimationView) view;
        animationView.setProgress(0.0f);
        animationView.playAnimation();
        view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
