package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Keeps a view's background tint and applies it to the background drawable. */
public final class BackgroundTintHelper {
    public final View view;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;

    public BackgroundTintHelper(View view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.backgroundTint}, defStyleAttr, 0);
        try {
            if (a.hasValue(0)) {
                tintList = a.getColorStateList(0);
            }
        } finally {
            a.recycle();
        }
    }

    public void applyTint() {
        Drawable background = view.getBackground();
        if (background != null && tintList != null) {
            background.setTintList(tintList);
            if (tintMode != null) {
                background.setTintMode(tintMode);
            }
        }
    }

    public ColorStateList getTintList() {
        return tintList;
    }

    public PorterDuff.Mode getTintMode() {
        return tintMode;
    }

    public void setTintList(ColorStateList tintList) {
        this.tintList = tintList;
        applyTint();
    }

    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        applyTint();
    }

    public void onBackgroundDrawableSet() {
        applyTint();
    }

    public void onBackgroundResourceSet(int resId) {
        applyTint();
    }
}
