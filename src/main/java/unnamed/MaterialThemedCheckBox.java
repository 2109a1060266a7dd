/*
 * Checkbox that can tint its button with colors derived from the theme. The constructor wraps the
 * context with a default style, applies an explicit button tint from attribute index 0 if one is
 * present, and reads the flag at index 1; onAttachedToWindow applies the theme tint only when the
 * flag is set and no tint is present yet. The theme ColorStateList is built lazily and cached in
 * materialTintList.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.horcrux.svg.R;

public final class MaterialThemedCheckBox extends CompatCheckBox {

    /**
     * State sets in the order enabled-checked, enabled-unchecked, disabled-checked,
     * disabled-unchecked; a negative id means that state must be absent. The color array built
     * later is indexed to match.
     */
    public static final int[][] stateSets = {
            new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    /**
     * Cache, null until the theme tint is first needed and reused afterwards.
     */
    public ColorStateList materialTintList;
    public boolean useMaterialThemeColors;

    public MaterialThemedCheckBox(Context context, AttributeSet set) {
        super(ThemeWrapper.wrap(context, set, R.attr.checkboxStyle, com.valrevia.enverify.R.style.Widget_MaterialComponents_CompoundButton_CheckBox), set,
                R.attr.checkboxStyle);

        Context themedContext = getContext();

        // Indexes 0 and 1 below are positions in CHECK_BOX_ATTRS.
        TypedArray obtainStyledAttributes = ThemeUtils.obtainStyledAttributes(themedContext, set, RemoteConfigKeys.CHECK_BOX_ATTRS, R.attr.checkboxStyle, com.valrevia.enverify.R.style.Widget_MaterialComponents_CompoundButton_CheckBox);

        if (obtainStyledAttributes.hasValue(0)) {
            ButtonTintCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, obtainStyledAttributes, 0));
        }

        useMaterialThemeColors = obtainStyledAttributes.getBoolean(1, false);
        // Recycled after both reads; the TypedArray must not be touched afterwards.
        obtainStyledAttributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int colorControlActivated = CommonUtils.getBiometricErrorId(R.attr.colorControlActivated, this);
            int colorSurface = CommonUtils.getBiometricErrorId(com.valrevia.enverify.R.attr.colorSurface, this);
            int colorOnSurface = CommonUtils.getBiometricErrorId(com.valrevia.enverify.R.attr.colorOnSurface, this);

            int[] iArr = new int[stateSets.length];
            // Each state color blends over colorSurface with its own factor: enabled-checked uses
            // the activated color at 1.0, enabled-unchecked the on-surface color at 0.54, and both
            // disabled states the on-surface color at 0.38.
            iArr[0] = CommonUtils.blendColor(colorSurface, 1.0f, colorControlActivated);
            iArr[1] = CommonUtils.blendColor(colorSurface, 0.54f, colorOnSurface);
            iArr[2] = CommonUtils.blendColor(colorSurface, 0.38f, colorOnSurface);
            iArr[3] = CommonUtils.blendColor(colorSurface, 0.38f, colorOnSurface);
            
            materialTintList = new ColorStateList(stateSets, iArr);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit tint set from XML or code wins; the theme tint is applied only when none is
        // set.
        if (useMaterialThemeColors && ButtonTintCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            ButtonTintCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing false clears any tint, including one that came from XML.
            ButtonTintCompat.setButtonTintList(this, null);
        }
    }
}
