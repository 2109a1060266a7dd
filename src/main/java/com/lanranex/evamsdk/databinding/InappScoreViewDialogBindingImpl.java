/*
 * Binds the in-app score dialog layout to typed view references; the layout has no variables or
 * expressions. The public constructor walks the inflated tree once through mapBindings. The
 * private constructor casts each found view into the superclass's fields. The dirty-flag methods
 * keep the usual rebind cycle going even though executeBindings has nothing to apply.
 * invalidateAll, hasPendingBindings and executeBindings touch mDirtyFlags only while holding the
 * instance lock.
 */
package com.lanranex.evamsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanranex.evamsdk.util.DotsIndicator;
import com.lanranex.evamsdk.view.EvamTextInputEditText;
import com.lanranex.evamsdk.view.EvamTextInputLayout;
import com.google.android.material.slider.Slider;
import com.dratelix.odeabank.R;

public class InappScoreViewDialogBindingImpl extends InappScoreViewDialogBinding  {

    /**
     * Maps each view id in the layout to its slot in the bindings array, using slots 1 to 18. Slot
     * 0 is never put here; the constructor reads it as the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surveyButtonsScrollView, 1);
        sViewsWithIds.put(R.id.cvClose, 2);
        sViewsWithIds.put(R.id.buttonClose, 3);
        sViewsWithIds.put(R.id.askForMoneyChatLayout, 4);
        sViewsWithIds.put(R.id.constraintLayoutPopupWindow, 5);
        sViewsWithIds.put(R.id.notificationPopupTitle, 6);
        sViewsWithIds.put(R.id.notificationImageView, 7);
        sViewsWithIds.put(R.id.viewFlipper, 8);
        sViewsWithIds.put(R.id.indicator, 9);
        sViewsWithIds.put(R.id.notificationPopupSubTitle, 10);
        sViewsWithIds.put(R.id.in_app_score_slider_value_layout, 11);
        sViewsWithIds.put(R.id.in_app_score_min_value, 12);
        sViewsWithIds.put(R.id.in_app_score_max_value, 13);
        sViewsWithIds.put(R.id.in_app_score_slider, 14);
        sViewsWithIds.put(R.id.in_app_score_free_text_question, 15);
        sViewsWithIds.put(R.id.in_app_score_free_text_field, 16);
        sViewsWithIds.put(R.id.in_app_score_free_text_input, 17);
        sViewsWithIds.put(R.id.in_app_score_submit_btn, 18);
    }

    public InappScoreViewDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        // The size 19 is the 18 mapped slots plus slot 0 for the root. A smaller count would leave
        // no room for index 18, the submit button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }
    private InappScoreViewDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast relies on the view in that slot having that type in the layout. Slots 1, 2, 4
        // and 11 are found by mapBindings but not passed on, so those views get no field.
        super(bindingComponent, root
            , (ImageButton) bindings[3]
            , (ConstraintLayout) bindings[5]
            , (CoordinatorLayout) bindings[0]
            , (EvamTextInputLayout) bindings[16]
            , (EvamTextInputEditText) bindings[17]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (Slider) bindings[14]
            , (Button) bindings[18]
            , (DotsIndicator) bindings[9]
            , (ImageView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (ViewFlipper) bindings[8]
            );
        // Clears the root's tag now that mapping is done. setRootTag then stores this binding on
        // the root view so it can be looked up from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so it replaces the all-ones flag value with 1 and
        // schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock keeps this 64-bit write from interleaving with executeBindings clearing the
        // flags on another thread.
        synchronized(this) {
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones, counts as pending until
            // executeBindings resets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // The layout declares no variables, so the value is ignored and true comes back for every
        // variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // With no expressions there are no views to update, so a binding pass only resets the
        // flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
