/*
 * Binds the emoji survey dialog layout to typed view references, covering the title, emoji image,
 * flipper with dot indicator, survey button row and free-text answer fields. The public
 * constructor finds every tagged or id'd view in one pass. The private constructor casts them into
 * the superclass's fields in the order its constructor takes them. Binding itself is empty: the
 * dirty flag goes from 1 on invalidation to 0 on execution, with no view updates in between.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanranex.evamsdk.util.DotsIndicator;
import com.lanranex.evamsdk.view.EvamTextInputEditText;
import com.lanranex.evamsdk.view.EvamTextInputLayout;
import com.dratelix.odeabank.R;

public class ViewNotificationEmojiDialogBindingImpl extends ViewNotificationEmojiDialogBinding  {

    /**
     * Ids fill slots 1 to 16. Slot 0 is reserved for the CoordinatorLayout root and has no entry.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emojiButtonsScrollView, 1);
        sViewsWithIds.put(R.id.cvClose, 2);
        sViewsWithIds.put(R.id.buttonClose, 3);
        sViewsWithIds.put(R.id.cvRoot, 4);
        sViewsWithIds.put(R.id.constraintLayoutPopupWindow, 5);
        sViewsWithIds.put(R.id.emojiPopupTitle, 6);
        sViewsWithIds.put(R.id.emojiImageView, 7);
        sViewsWithIds.put(R.id.viewFlipper, 8);
        sViewsWithIds.put(R.id.indicator, 9);
        sViewsWithIds.put(R.id.emojiPopupSubTitle, 10);
        sViewsWithIds.put(R.id.emojiPopupQuestion, 11);
        sViewsWithIds.put(R.id.layoutSurveyButtons, 12);
        sViewsWithIds.put(R.id.in_app_emoji_free_text_question, 13);
        sViewsWithIds.put(R.id.in_app_emoji_free_text_field, 14);
        sViewsWithIds.put(R.id.in_app_emoji_free_text_input, 15);
        sViewsWithIds.put(R.id.in_app_emoji_submit_btn, 16);
    }

    public ViewNotificationEmojiDialogBindingImpl(View root, DataBindingComponent bindingComponent) {
        // 17 is the 16 id slots plus the root slot. For example, in_app_emoji_submit_btn at 16
        // needs an array of at least 17.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private ViewNotificationEmojiDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root, bindings[0], is passed second here, matching the superclass's parameter order.
        // Slots 1, 2 and 4 are mapped but not kept as fields.
        super(bindingComponent, root
            , (ImageButton) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (ConstraintLayout) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (EvamTextInputLayout) bindings[14]
            , (EvamTextInputEditText) bindings[15]
            , (TextView) bindings[13]
            , (Button) bindings[16]
            , (DotsIndicator) bindings[9]
            , (LinearLayout) bindings[12]
            , (ViewFlipper) bindings[8]
            );
        // The root tag is cleared before this binding is stored on the root, so the view then
        // identifies the binding rather than the layout.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Last step of construction: replaces the initializer's all-ones flag with 1 and requests
        // the first rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Any call resets the flag to exactly 1, however many invalidations came before.
                mDirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True while a pass is owed, including right after construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Every variableId reports success, and the value is dropped because the layout has
        // nothing to bind it to.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field because none is observed.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing under the lock ends the pending state that hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
