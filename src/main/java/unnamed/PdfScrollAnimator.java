/*
 * Animates horizontal and vertical offsets and zoom of a PDFView. Each animate method first calls
 * stopAnimation, then runs a 400 ms decelerating ValueAnimator from a to b. An inner listener
 * serves as both the per-frame and lifecycle listener. Only one animator is held at a time, in
 * animator, and stopAnimation cancels it and halts the OverScroller.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.PointF;
import android.view.animation.DecelerateInterpolator;
import android.widget.OverScroller;

import com.github.barteksc.pdfviewer.PDFView;

public final class PdfScrollAnimator {
    public final PDFView pdfView;
    public final OverScroller scroller;
    public boolean scrolling = false;
    public boolean animating = false;
    public ValueAnimator animator;

    public PdfScrollAnimator(PDFView pdfView) {
        this.pdfView = pdfView;
        this.scroller = new OverScroller(pdfView.getContext());
    }

    public final void updateScrollHandle() {
        pdfView.getScrollHandle();
    }

    public final void animateXOffset(float a, float b) {
        // Cancelling the previous animator fires its listener's onAnimationCancel, so the old
        // animation's cleanup runs before the new one begins.
        stopAnimation();
        animator = ValueAnimator.ofFloat(a, b);
        // The same listener object is registered for both frame updates and start/end/cancel
        // events.
        XOffsetListener listener = new XOffsetListener();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.setDuration(400);
        animator.start();
    }

    public final void animateYOffset(float a, float b) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(a, b);
        YOffsetListener listener = new YOffsetListener();
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(listener);
        animator.addListener(listener);
        animator.setDuration(400);
        animator.start();
    }

    public final void animateZoom(float pivotX, float pivotY, float a, float b) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(a, b);
        animator.setInterpolator(new DecelerateInterpolator());
        ZoomListener zoomListener = new ZoomListener(pivotX, pivotY);
        animator.addUpdateListener(zoomListener);
        animator.addListener(zoomListener);
        animator.setDuration(400);
        animator.start();
    }

    /**
     * Clears the animator reference, resets scrolling and stops any OverScroller motion
     * immediately. It is safe to call when nothing is running, because the null check skips the
     * cancel.
     */
    public final void stopAnimation() {
        final ValueAnimator anim = this.animator;
        if (anim != null) {
            anim.cancel();
            this.animator = null;
        }
        scrolling = false;
        scroller.forceFinished(true);
    }

    public final class ZoomListener implements ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {
        public final float pivotX;
        public final float pivotY;

        public ZoomListener(float pivotX, float pivotY) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.q();
            updateScrollHandle();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.q();
            pdfView.s();
            updateScrollHandle();
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is a boxed Float, and the cast unboxes it.
            float value = (float) animation.getAnimatedValue();
            PointF pivot = new PointF(pivotX, pivotY);
            // zoom around the pivot point, keeping it fixed on screen
            float ratio = value / pdfView.k;
            pdfView.k = value;
            // Worked example: k=1, value=2, pivot (100,50), i=-20, j=-10. This gives ratio 2 and
            // scaled (-40,-20), and r receives (100-200-40, 50-100-20) = (-140,-70).
            float scaledX = pdfView.i * ratio;
            float scaledY = pdfView.j * ratio;
            float x = pivot.x;
            float y = pivot.y;
            pdfView.r(x - x * ratio + scaledX, y - ratio * y + scaledY);
        }
    }

    public final class YOffsetListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.q();
            animating = false;
            updateScrollHandle();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.q();
            animating = false;
            updateScrollHandle();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Keeps the current X offset, passes the animated Y to r, then calls p() on every
            // frame.
            float value = (float) animation.getAnimatedValue();
            pdfView.r(pdfView.getCurrentXOffset(), value);
            pdfView.p();
        }
    }

    public final class XOffsetListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

        @Override
        public void onAnimationCancel(Animator animation) {
            pdfView.q();
            animating = false;
            updateScrollHandle();
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            pdfView.q();
            animating = false;
            updateScrollHandle();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // Mirrors YOffsetListener: the animated value becomes X while the current Y offset is
            // kept.
            float value = (float) animation.getAnimatedValue();
            pdfView.r(value, pdfView.getCurrentYOffset());
            pdfView.p();
        }
    }
}
