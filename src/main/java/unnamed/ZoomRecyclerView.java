/*
 * Pinch-zooms the list by scaling and translating the canvas before the children are drawn. Scale
 * gestures set zoomScale, clamped to minZoom..maxZoom, and an offset derived from the pinch focus.
 * dispatchDraw applies both and, once the pinch ends, lowers zoomScale by 0.1 per frame back to
 * minZoom. Vertical scrolling is switched off when a pinch starts and back on once zoom is at
 * minZoom.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.recyclerview.widget.RecyclerView;

import com.dradeno.dokatrust.utils.pdfViewer.view.ExtraSpaceLinearLayoutManager;

public final class ZoomRecyclerView extends RecyclerView implements ScaleGestureDetector.OnScaleGestureListener {

    public final LazyValue scaleDetectorLazy;
    public boolean isScaling;

    public final LazyValue linearLayoutManagerLazy;

    public boolean zoomEnabled = true;

    public float focusX;

    public float focusY;
    public float offsetX;
    public float offsetY;
    public float minZoom = 1f;
    public float maxZoom = 3f;
    public float zoomScale = 1F;

    public ZoomRecyclerView(Context context) {
        super(context, null);

        // Both lazies must exist before getLinearLayoutManager() on the next line forces the
        // layout manager; the scale detector is only built on the first touch event.
        linearLayoutManagerLazy = kotlin.LazyKt.lazy(new ViewLambdas.LayoutManagerInitializer(context));
        scaleDetectorLazy = kotlin.LazyKt.lazy(new ViewLambdas.ScaleDetectorInitializer(context, this));
        getLinearLayoutManager().e1(1);
        setLayoutManager(getLinearLayoutManager());
        g(new uq6(context));
    }

    private ScaleGestureDetector getScaleDetector(){
        return (ScaleGestureDetector) scaleDetectorLazy.getValue();
    }

    private ExtraSpaceLinearLayoutManager getLinearLayoutManager(){
        return (ExtraSpaceLinearLayoutManager) linearLayoutManagerLazy.getValue();
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // This runs only outside a pinch: with minZoom 1, zoomScale 1.25 draws at about 1.15, then
        // 1.05, then drops below 1 and snaps to 1 below.
        if (!isScaling && zoomScale > minZoom) {

            zoomScale -= 0.1f;
            offsetX = focusX * ((zoomScale - minZoom) / zoomScale);
            offsetY = focusY * ((zoomScale - minZoom) / zoomScale);

            // Reaching or overshooting minZoom snaps to exactly minZoom with no offset, and vertical
            // scrolling comes back on.
            if (zoomScale <= minZoom) {
                zoomScale = minZoom;
                offsetX = 0F;
                offsetY = 0F;
                getLinearLayoutManager().verticalScrollEnabled = !isScaling;
            }
        }

        // With zoom 2, minZoom 1 and a 1080-wide canvas, this limit is -540, so offsetX is kept
        // within -540..0.
        float maxOffsetX = (zoomScale - minZoom) / zoomScale * -canvas.getWidth();

        if (offsetX > 0) {
            offsetX = 0f;
        } else if (offsetX < maxOffsetX) {
            offsetX = (zoomScale - minZoom) / zoomScale * -canvas.getWidth();
        }

        if (offsetY > 0) {
            offsetY = 0f;
        }

        canvas.scale(zoomScale, zoomScale);
        canvas.translate(offsetX, offsetY);
        super.dispatchDraw(canvas);
        // Requesting another draw every frame is what keeps the zoom-out running without new
        // input.
        invalidate();
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * Events go to RecyclerView first, then to the scale detector; returning true keeps the whole
     * gesture stream coming to this view.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            super.performClick();
        }
        getScaleDetector().onTouchEvent(ev);
        return true;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        if (zoomEnabled) {
            // The focus is stored negated so the offset pins the pinch point: with minZoom 1, zoom
            // s and pinch x f, offsetX = -f(s-1)/s, and f draws at s(f + offsetX) = f.
            focusX = -detector.getFocusX();
            focusY = -detector.getFocusY();
            zoomScale *= detector.getScaleFactor();
            if (zoomScale > maxZoom) {
                zoomScale = maxZoom;
            }
            if (!(minZoom < zoomScale)) {
                zoomScale = minZoom;
            }
            offsetX = focusX * ((zoomScale - minZoom) / zoomScale);
            offsetY = focusY * ((zoomScale - minZoom) / zoomScale);
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        isScaling = true;
        getLinearLayoutManager().verticalScrollEnabled = !isScaling;
        detector.getFocusX();
        detector.getFocusY();
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        isScaling = false;

        // Scrolling comes back here only if the pinch ended at minZoom; otherwise dispatchDraw
        // turns it back on when the zoom-out reaches minZoom.
        if (zoomScale <= minZoom) {
            getLinearLayoutManager().verticalScrollEnabled = !isScaling;
        }
    }

    public final void setZoomEnabled(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
    }

    public final float getMinZoom() {
        return minZoom;
    }

    public final float getMaxZoom() {
        return maxZoom;
    }

    public final void setMinZoom(float zoom) {
        minZoom = zoom;
    }

    public final void setMaxZoom(float zoom) {
        maxZoom = zoom;
    }
}
