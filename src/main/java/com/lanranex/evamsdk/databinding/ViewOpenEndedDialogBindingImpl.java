/*
 * Binds the open-ended question dialog layout to typed view references for its close button, image
 * flipper with indicator, title, subtitle, text input and submit button. The root is not passed to
 * the superclass as a field. The private constructor therefore reaches it through bindings[0] to
 * clear its tag. The rest matches the dirty-flag cycle of an expression-free binding: invalidate
 * to 1, execute back to 0.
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
import com.lanranex.evamsdk.view.EvamTextInputLayout;
import com.dratelix.odeabank.R;

public class ViewOpenEndedDialogBindingImpl extends ViewOpenEndedDialogBinding  {

    /**
     * Ids take slots 1 to 12. Slot 0, the CoordinatorLayout root, is absent from the map.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeCardView, 1);
        sViewsWithIds.put(R.id.closeButton, 2);
        sViewsWithIds.put(R.id.popupCardView, 3);
        sViewsWithIds.put(R.id.popupLayout, 4);
        sViewsWithIds.put(R.id.popupTitle, 5);
        sViewsWithIds.put(R.id.popupImageView, 6);
        sViewsWithIds.put(R.id.viewFlipper, 7);
        sViewsWithIds.put(R.id.indicator, 8);
        sViewsWithIds.put(R.id.popupSubTitle, 9);
        sViewsWithIds.put(R.id.open_ended_input_layout, 10);
        sViewsWithIds.put(R.id.open_ended_input_edit_text, 11);
        sViewsWithIds.put(R.id.in_app_open_ended_submit_btn, 12);
    }

    public ViewOpenEndedDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 13 is the 12 id slots plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private ViewOpenEndedDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3 and 11 are mapped but not passed on. The text-input field at slot 11 is
        // therefore reachable only as a child of the layout in slot 10.
        super(bindingComponent, root
            , (ImageButton) bindings[2]
            , (Button) bindings[12]
            , (DotsIndicator) bindings[8]
            , (EvamTextInputLayout) bindings[10]
            , (ImageView) bindings[6]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (ViewFlipper) bindings[7]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // The root's tag is cleared just above through a cast of bindings[0], because no root
        // field exists here. setRootTag then attaches this binding to the root.
        setRootTag(root);
        // The flag is still all ones from the initializer; this sets it to 1 and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Written under the lock because a long write is not atomic against
                // executeBindings.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending from construction or invalidateAll until executeBindings clears the
            // flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every variableId is accepted and its value dropped, since the layout has no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist here, so this never requests a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag; no view is updated during a pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
