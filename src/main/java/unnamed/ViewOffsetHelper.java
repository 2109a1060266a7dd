/*
 * Moves a view so its top sits at initialTop plus topOffset and its left at initialLeft, by
 * applying the difference from its current position.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {

    public final View view;

    public int topOffset;

    public int initialTop;
    public int initialLeft;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        int i = topOffset;
        View view = this.view;
        // Example: initialTop 10, topOffset 5 and a current top of 12 give an offset of 3, which
        // brings the top to 15.
        int offsetTop = (i - (view.getTop() - initialTop));
        WeakHashMap<View, WindowState> weakHashMap = WindowRegistry.states;
        view.offsetTopAndBottom(offsetTop);
        view.offsetLeftAndRight((0 - (view.getLeft() - initialLeft)));
    }
}
