package unnamed;

import android.graphics.Rect;
import android.view.View;

/** Helpers of the fragment transitions. */
public abstract class TransitionImpl {
    /** Sets rect to the view's bounds on the screen. */
    public static void fillBoundsOnScreen(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
