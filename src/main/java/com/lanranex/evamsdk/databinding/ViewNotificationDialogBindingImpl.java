/*
 * Binds the notification dialog layout to typed view references for the superclass, with no
 * variables or expressions to evaluate. Construction maps the view tree once, hands the typed
 * views on, tags the root with this binding and schedules a first pass. After that the dirty flag
 * only records whether a pass is still due.
 */
package com.lanranex.evamsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanranex.evamsdk.util.DotsIndicator;
import com.dratelix.odeabank.R;

public class ViewNotificationDialogBindingImpl extends ViewNotificationDialogBinding  {

    /**
     * View ids take slots 1 to 14. Slot 0 is left out because the root, a LinearLayout, fills it.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button_layout, 1);
        sViewsWithIds.put(R.id.cvClose, 2);
        sViewsWithIds.put(R.id.buttonClose, 3);
        sViewsWithIds.put(R.id.main_card_layout, 4);
        sViewsWithIds.put(R.id.askForMoneyChatLayout, 5);
        sViewsWithIds.put(R.id.constraintLayoutPopupWindow, 6);
        sViewsWithIds.put(R.id.notificationPopupTitle, 7);
        sViewsWithIds.put(R.id.notificationImageView, 8);
        sViewsWithIds.put(R.id.viewFlipper, 9);
        sViewsWithIds.put(R.id.indicator, 10);
        sViewsWithIds.put(R.id.notificationPopupDetail, 11);
        sViewsWithIds.put(R.id.couponCode, 12);
        sViewsWithIds.put(R.id.couponCodeButton, 13);
        sViewsWithIds.put(R.id.layoutButtons, 14);
    }

    public ViewNotificationDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 15 slots: the 14 ids above plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private ViewNotificationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 2, 4 and 5 are located but not handed to the superclass. A type change in the
        // layout for any slot that is passed would make its cast throw ClassCastException here.
        super(bindingComponent, root
            , (ImageButton) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[13]
            , (DotsIndicator) bindings[10]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (ViewFlipper) bindings[9]
            );
        // Clears the root's tag after mapping, then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set all ones by now; this sets the flag to 1 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Written under the lock because long writes are not atomic and executeBindings
                // may clear the flag concurrently.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts any variableId and discards the value, since the layout binds none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; there are no expressions to push into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
