/*
 * A ToggleButton that keeps a background tint through two helpers built in the constructor. The
 * theme is checked first, then each helper reads its attributes with the toggle default style.
 * Drawable state changes reapply both tints, and background replacements are reported to the
 * background helper. Every override checks its helper field for null, because the View constructor
 * can call these overrides before the fields are assigned.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public final class TintToggleButton extends ToggleButton {
    public final BackgroundTintHelper backgroundHelper;
    public final CompoundTextHelper compoundHelper;

    public TintToggleButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, android.R.attr.buttonStyleToggle);
        ThemeChecks.checkTheme(this, getContext());
        BackgroundTintHelper background = new BackgroundTintHelper(this);
        this.backgroundHelper = background;
        background.loadFromAttributes(attributeSet, android.R.attr.buttonStyleToggle);
        CompoundTextHelper compound = new CompoundTextHelper(this);
        this.compoundHelper = compound;
        compound.loadAttributes(attributeSet, android.R.attr.buttonStyleToggle);
    }

    /**
     * super runs first, so the helpers apply their tints after the new drawable state is in place.
     */
    @Override // android.widget.ToggleButton, android.widget.TextView, android.view.View
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.applyTint();
        }
        CompoundTextHelper compoundHelper = this.compoundHelper;
        if (compoundHelper != null) {
            compoundHelper.applyCompoundTints();
        }
    }

    /**
     * Returns null while the helper is unassigned, and otherwise whatever the helper holds.
     */
    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.getTintList();
        }
        return null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            return backgroundHelper.getTintMode();
        }
        return null;
    }

    /**
     * super runs first, so the helper is told only after the new drawable is installed.
     */
    @Override // android.view.View
    public void setBackgroundDrawable(Drawable drawable) {
        super.setBackgroundDrawable(drawable);
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onBackgroundDrawableSet();
        }
    }

    @Override // android.view.View
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onBackgroundResourceSet(resId);
        }
    }

    /**
     * The setter does nothing while the helper is null, as during the superclass constructor.
     */
    public void setSupportBackgroundTintList(ColorStateList colorStateList) {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setTintList(colorStateList);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode mode) {
        BackgroundTintHelper backgroundHelper = this.backgroundHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setTintMode(mode);
        }
    }
}
