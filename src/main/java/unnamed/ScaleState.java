package unnamed;

import android.view.View;

/** The scale a view had before a scale transition, to put back when it ends. */
public final class ScaleState {
    public final View view;
    public final float scaleX;
    public final float scaleY;

    public ScaleState(View view, float scaleX, float scaleY) {
        this.view = view;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
