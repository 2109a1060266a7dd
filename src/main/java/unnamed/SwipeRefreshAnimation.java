package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshAnimation extends Animation
{
    public final SwipeRefreshLayout swipeLayout;
    
    public SwipeRefreshAnimation(final SwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
    }
    
    @Override
    public final void applyTransformation(final float n, final Transformation transformation) {
        // Runs the progress backwards: interpolated time 0 gives 1, and time 1 gives 0.
        this.swipeLayout.setAnimationProgress(1.0f - n);
    }
}
