/*
 * A MaterialShapeDrawable that draws its shape and then clears a rectangle out of it. The cleared
 * rectangle is set through setRect. The clearing paint uses DST_OUT, which erases destination
 * pixels where it draws, so drawing happens on an offscreen layer and only the shape's own pixels
 * are removed.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CutoutDrawable extends MaterialShapeDrawable {
    public CutoutDrawable() {
        this(null);
    }

    public CutoutDrawable(ShapeAppearanceModel drawableState) {
        super(drawableState == null ? new ShapeAppearanceModel() : drawableState);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(-1);
        // DST_OUT keeps the destination only where this opaque paint is absent, so the bounds
        // rectangle becomes fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.bounds = new RectF();
    }

    @Override 
    public final void draw(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            // Layer type 2 is the hardware layer, which gives the host View its own offscreen
            // buffer for the DST_OUT erase.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else {
            // Without a host View, a full-canvas layer is saved instead, so the erase does not cut
            // through content drawn before this drawable.
            this.saveLayerId = canvas.saveLayer(0.0f, 0.0f, canvas.getWidth(), canvas.getHeight(), null);
        }
        super.draw(canvas);
        canvas.drawRect(this.bounds, this.paint);
        // The layer is restored only on the path that saved it; the View path keeps its layer type
        // set.
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(this.saveLayerId);
        }
    }

    public final void setRect(float left, float top, float right, float bottom) {
        RectF rectF = this.bounds;
        // Invalidates only when a coordinate changes, so repeated calls with the same rectangle
        // trigger no redraw.
        if (left != rectF.left || top != rectF.top || right != rectF.right || bottom != rectF.bottom) {
            rectF.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public final Paint paint;
    public final RectF bounds;
    public int saveLayerId;
}
