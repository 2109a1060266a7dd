/*
 * Binds the survey dialog layout, with its close area, card, title, image flipper, subtitle,
 * survey button row and free-text answer fields, to typed view references. Views are located once
 * at construction through sViewsWithIds and cast into the superclass's fields. Because the layout
 * declares no variables, setVariable and onFieldChange do nothing. The only state is the dirty
 * flag, which invalidateAll raises and executeBindings clears under the instance lock.
 */
package com.lanranex.evamsdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanranex.evamsdk.util.DotsIndicator;
import com.lanranex.evamsdk.view.EvamTextInputEditText;
import com.lanranex.evamsdk.view.EvamTextInputLayout;
import com.dratelix.odeabank.R;

public class ViewNotificationSurveyDialogBindingImpl extends ViewNotificationSurveyDialogBinding  {

    /**
     * Slots 1 to 16 belong to these ids. Slot 0 is the LinearLayout root and is not listed.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button_layout, 1);
        sViewsWithIds.put(R.id.btn_close_area, 2);
        sViewsWithIds.put(R.id.buttonClose, 3);
        sViewsWithIds.put(R.id.main_card_layout, 4);
        sViewsWithIds.put(R.id.askForMoneyChatLayout, 5);
        sViewsWithIds.put(R.id.constraintLayoutPopupWindow, 6);
        sViewsWithIds.put(R.id.notificationPopupTitle, 7);
        sViewsWithIds.put(R.id.notificationImageView, 8);
        sViewsWithIds.put(R.id.viewFlipper, 9);
        sViewsWithIds.put(R.id.indicator, 10);
        sViewsWithIds.put(R.id.notificationPopupSubTitle, 11);
        sViewsWithIds.put(R.id.layoutSurveyButtons, 12);
        sViewsWithIds.put(R.id.in_app_survey_free_text_question, 13);
        sViewsWithIds.put(R.id.in_app_survey_free_text_field, 14);
        sViewsWithIds.put(R.id.in_app_survey_free_text_input, 15);
        sViewsWithIds.put(R.id.in_app_survey_submit_btn, 16);
    }

    public ViewNotificationSurveyDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 17 slots hold the 16 ids plus the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ViewNotificationSurveyDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every cast must match the view's type in the layout. Slots 1, 2, 4 and 5 are mapped but
        // not handed on, so those views stay out of the binding's fields.
        super(bindingComponent, root
            , (ImageButton) bindings[3]
            , (ConstraintLayout) bindings[6]
            , (LinearLayout) bindings[0]
            , (EvamTextInputLayout) bindings[14]
            , (EvamTextInputEditText) bindings[15]
            , (TextView) bindings[13]
            , (Button) bindings[16]
            , (DotsIndicator) bindings[10]
            , (LinearLayout) bindings[12]
            , (ImageView) bindings[8]
            , (TextView) bindings[11]
            , (TextView) bindings[7]
            , (ViewFlipper) bindings[9]
            );
        // The root's tag is cleared after mapping has used it. The binding is then stored on the
        // root for later lookup.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the flag becomes 1 and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Locked so this write cannot be torn or lost against executeBindings on another
                // thread.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a rebind is still owed; the initial all-ones value counts too.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // No variables exist, so every variableId is accepted and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is tracked, so there is never a change to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag without updating any view, since nothing is bound.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
