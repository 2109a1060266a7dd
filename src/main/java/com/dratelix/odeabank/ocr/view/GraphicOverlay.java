/*
 * A view that, on each onDraw, calls draw() on every entry in graphics while holding lock.
 */
package com.dratelix.odeabank.ocr.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class GraphicOverlay extends View {
    public final ArrayList graphics = new ArrayList();
    /**
     * Changes to graphics must hold this lock too, because modifying the list during the draw loop
     * throws ConcurrentModificationException.
     */
    public final Object lock = new Object();

    public abstract static class OverlayGraphic {
        public abstract void draw();
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        synchronized (lock) {
            // Each entry is cast to OverlayGraphic, so any other type throws ClassCastException
            // here.
            for (Object item : graphics)
                ((OverlayGraphic) item).draw();
        }
    }
}
