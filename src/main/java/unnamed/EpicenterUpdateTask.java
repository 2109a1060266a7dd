/*
 * Deferred task holding a transition, a view and a rectangle; when run, it passes the view and
 * rectangle to the static TransitionImpl.fillBoundsOnScreen, and the stored transition is not used
 * by run.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class EpicenterUpdateTask implements Runnable {

    public final TransitionImpl transitionImpl;
    public final View view;
    public final Rect lastInEpicenterRect;

    public EpicenterUpdateTask(TransitionImpl transitionImpl, View view, Rect rect) {
        this.transitionImpl = transitionImpl;
        this.view = view;
        this.lastInEpicenterRect = rect;
    }

    @Override
    public final void run() {
        View view = this.view;
        Rect rect = this.lastInEpicenterRect;
        TransitionImpl.fillBoundsOnScreen(view, rect);
    }
}
