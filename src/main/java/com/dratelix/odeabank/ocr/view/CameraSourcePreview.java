/*
 * A view group that adds a single SurfaceView child in its constructor and stretches every child
 * over its full bounds on layout. The surface holder callback's three methods are empty, so
 * surface creation, resizing and destruction start no work.
 */
package com.dratelix.odeabank.ocr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

public class CameraSourcePreview extends ViewGroup {

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);

        SurfaceView surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback());
        addView(surfaceView);
    }

    public final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
        public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        public final void surfaceCreated(SurfaceHolder holder) {
        }

        public final void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Sizes come from the group's own bounds and children go at 0,0, so bounds 100..1180 give
        // each child 0..1080.
        int mWidth = right - left;
        int mHeight = bottom - top;
        for (int i = 0; i < getChildCount(); ++i)
            getChildAt(i).layout(0, 0, mWidth, mHeight);
    }
}
