package com.torletor.idverify;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view laid over the camera preview that draws Graphics given in image coordinates. After
 * setImageSourceInfo the image is scaled to fill the view (centre-cropped), and mirrored for a front
 * camera.
 */
public class GraphicOverlay extends View {
    private final Object lock = new Object();
    private final List<Graphic> graphics = new ArrayList<>();
    private int imageWidth;
    private int imageHeight;
    private boolean isImageFlipped;
    private float scaleFactor = 1.0f;
    private float offsetX;
    private float offsetY;

    /** Something drawn on the overlay; subclasses draw in view coordinates through translateX/Y. */
    public abstract static class Graphic {
        private final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float scale(float imagePixels) {
            return imagePixels * overlay.scaleFactor;
        }

        /** An image x as a view x, mirrored when the image is flipped. */
        public float translateX(float x) {
            return overlay.isImageFlipped ? overlay.getWidth() - (scale(x) - overlay.offsetX) : scale(x) - overlay.offsetX;
        }

        public float translateY(float y) {
            return scale(y) - overlay.offsetY;
        }

        public Context getApplicationContext() {
            return overlay.getContext().getApplicationContext();
        }

        public void postInvalidate() {
            overlay.postInvalidate();
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(Graphic graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
    }

    public void remove(Graphic graphic) {
        synchronized (lock) {
            graphics.remove(graphic);
        }
        postInvalidate();
    }

    /**
     * Size of the analysed image (already rotated upright) and whether it is mirrored; graphics made
     * from then on (before the next draw) translate with it.
     */
    public void setImageSourceInfo(int imageWidth, int imageHeight, boolean isFlipped) {
        synchronized (lock) {
            this.imageWidth = imageWidth;
            this.imageHeight = imageHeight;
            this.isImageFlipped = isFlipped;
            updateTransformation();
        }
        postInvalidate();
    }

    private void updateTransformation() {
        if (getWidth() <= 0 || getHeight() <= 0 || imageWidth <= 0 || imageHeight <= 0) return;
        float viewAspect = (float) getWidth() / getHeight();
        float imageAspect = (float) imageWidth / imageHeight;
        offsetX = 0;
        offsetY = 0;
        if (viewAspect > imageAspect) {
            scaleFactor = (float) getWidth() / imageWidth;
            offsetY = (getWidth() / imageAspect - getHeight()) / 2;
        } else {
            scaleFactor = (float) getHeight() / imageHeight;
            offsetX = (getHeight() * imageAspect - getWidth()) / 2;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            updateTransformation();
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
