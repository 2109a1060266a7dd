package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** Keeps the tint of a text view's compound drawables and applies it to them. */
public final class CompoundTextHelper {
    public final TextView view;
    public ColorStateList drawableTint;

    public CompoundTextHelper(TextView view) {
        this.view = view;
    }

    public void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray a = view.getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.drawableTint}, defStyleAttr, 0);
        try {
            if (a.hasValue(0)) {
                drawableTint = a.getColorStateList(0);
            }
        } finally {
            a.recycle();
        }
    }

    public void applyCompoundTints() {
        if (drawableTint == null) {
            return;
        }
        for (Drawable drawable : view.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                drawable.setTintList(drawableTint);
            }
        }
    }
}
