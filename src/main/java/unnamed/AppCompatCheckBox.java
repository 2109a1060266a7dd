/*
 * Checkbox that adds support tinting of its button drawable, background and compound drawables on
 * top of the platform CheckBox. The constructor lets CheckBox build itself, then creates one
 * helper per concern, and each helper reads the styled attributes. Later calls delegate to those
 * helpers: button tint setters store a list or mode on the button helper and reapply it at once,
 * and drawableStateChanged reapplies the background and compound drawable tints on every state
 * change.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.horcrux.svg.R;

public class AppCompatCheckBox extends CheckBox {

    public final CompoundButtonHelper buttonHelper;
    public final BackgroundTintHelper backgroundHelper;
    public final TextHelper textHelper;

    public AppCompatCheckBox(Context context, AttributeSet attrs) {
        // Two-argument form used by layout inflation; it supplies the checkbox style attribute as
        // the default style.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public AppCompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TintContexts.wrap(context);
        ThemeChecks.checkAppCompatTheme(this, getContext());
        // The helpers are created only after super returns, so any overridden method the CheckBox
        // constructor calls sees these fields as null; that is why each override checks for null.
        buttonHelper = new CompoundButtonHelper(this);
        buttonHelper.loadFromAttributes(attrs, defStyleAttr);
        backgroundHelper = new BackgroundTintHelper(this);
        backgroundHelper.loadFromAttributes(attrs, defStyleAttr);
        textHelper = new TextHelper(this);
        textHelper.loadFromAttributes(attrs, defStyleAttr);
    }

    @Override
    public void setButtonDrawable(int resId) {
        // Resolves the resource to a drawable and routes it through the Drawable overload, so the
        // tint step there also runs for resource ids.
        setButtonDrawable(PrefKeys.getDrawable(getContext(), resId));
    }

    @Override
    public void setButtonDrawable(Drawable buttonDrawable) {
        super.setButtonDrawable(buttonDrawable);
        CompoundButtonHelper helper = buttonHelper;
        if (helper != null) {
            // The flag alternates between calls: a call that finds it set clears it and returns
            // after super without tinting, and a call that finds it clear sets it and applies the
            // button tint.
            if (helper.skipNextApply) {
                helper.skipNextApply = false;
                return;
            }
            helper.skipNextApply = true;
            helper.applyButtonTint();
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        int compoundPaddingLeft = super.getCompoundPaddingLeft();
        return compoundPaddingLeft;
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        BackgroundTintHelper helper = backgroundHelper;
        if (helper != null) {
            // Tints are reapplied after each drawable state change so that colours picked from a
            // state list match the new state.
            helper.applySupportBackgroundTint();
        }
        TextHelper text = textHelper;
        if (text != null) {
            text.applyCompoundDrawablesTints();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        BackgroundTintHelper helper = backgroundHelper;
        if (helper != null) {
            // Lets the helper react to the new background resource id after the platform has
            // installed it.
            helper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
        BackgroundTintHelper helper = backgroundHelper;
        if (helper != null) {
            helper.onSetBackgroundDrawable();
        }
    }

    public void setSupportBackgroundTintList(ColorStateList tintList) {
        BackgroundTintHelper helper = backgroundHelper;
        if (helper != null) {
            helper.setSupportBackgroundTintList(tintList);
        }
    }

    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper helper = backgroundHelper;
        if (helper != null) {
            return helper.getSupportBackgroundTintList();
        }
        // Null when the helper is not yet assigned, as during the superclass constructor.
        return null;
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        BackgroundTintHelper helper = backgroundHelper;
        if (helper != null) {
            helper.setSupportBackgroundTintMode(tintMode);
        }
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper helper = backgroundHelper;
        if (helper != null) {
            return helper.getSupportBackgroundTintMode();
        }
        return null;
    }

    public void setSupportButtonTintList(ColorStateList tint) {
        CompoundButtonHelper helper = buttonHelper;
        if (helper != null) {
            helper.buttonTintList = tint;
            // The flag records that a tint list was set explicitly, and the tint is applied right
            // away rather than at the next drawable change.
            helper.hasButtonTint = true;
            helper.applyButtonTint();
        }
    }

    public ColorStateList getSupportButtonTintList() {
        CompoundButtonHelper helper = buttonHelper;
        if (helper != null) {
            return helper.buttonTintList;
        }
        return null;
    }

    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        CompoundButtonHelper helper = buttonHelper;
        if (helper != null) {
            helper.buttonTintMode = tintMode;
            helper.hasButtonTintMode = true;
            helper.applyButtonTint();
        }
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        CompoundButtonHelper helper = buttonHelper;
        if (helper != null) {
            return helper.buttonTintMode;
        }
        return null;
    }
}
