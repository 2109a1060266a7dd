package unnamed;

import android.graphics.RectF;

import com.yalantis.ucrop.UCropActivity;
import com.yalantis.ucrop.view.GestureCropImageView;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

public final class WheelScrollListener implements HorizontalProgressWheelView.a_2 {

    public final UCropActivity activity;


    public WheelScrollListener(UCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        activity.n.setImageToWrapCropBounds(true);
    }

    @Override
    public final void b() {
        activity.n.i();
    }

    /**
     * Zooms in for a positive delta and out for a negative one, not below the minimum scale.
     */
    @Override
    public final void c(float arg2) {
        UCropActivity activity = this.activity;
        if (arg2 > 0.0f) {
            GestureCropImageView view = activity.n;
            // Each unit of delta changes the scale by (max - min) / 15000. For example, min 1, max
            // 10 and delta 500 add 0.3.
            float v1 = view.getCurrentScale() + ((activity.n.getMaxScale() - activity.n.getMinScale()) / 15000.0f * arg2);
            RectF rect = view.r;
            // Zooms in around the centre of the crop rectangle. No upper bound is checked on this
            // path.
            view.l(v1, rect.centerX(), rect.centerY());
            return;
        }

        GestureCropImageView view2 = activity.n;
        float v6 = view2.getCurrentScale();
        float v1_1 = v6 + ((activity.n.getMaxScale() - activity.n.getMinScale()) / 15000.0f * arg2);
        RectF rect2 = view2.r;
        float f = rect2.centerX();
        float v3 = rect2.centerY();
        // Zooms out only if the result stays at or above the minimum scale; otherwise nothing
        // changes.
        if (v1_1 >= view2.getMinScale()) {
            // The target scale is passed divided by the current one. For example, 1.5 / 2.0 gives
            // 0.75.
            view2.k(v1_1 / view2.getCurrentScale(), f, v3);
        }
    }
}
