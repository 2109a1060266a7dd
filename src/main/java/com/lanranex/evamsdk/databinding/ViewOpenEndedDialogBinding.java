package com.lanranex.evamsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanranex.evamsdk.util.DotsIndicator;
import com.lanranex.evamsdk.view.EvamTextInputLayout;

import com.dratelix.odeabank.R;

/**
 * Binding of layout view_open_ended_dialog: its views by id, as data binding generates it; ViewOpenEndedDialogBindingImpl builds it.
 */
public abstract class ViewOpenEndedDialogBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final Button inAppOpenEndedSubmitBtn;
    public final DotsIndicator indicator;
    public final EvamTextInputLayout openEndedInputLayout;
    public final ImageView popupImageView;
    public final ConstraintLayout popupLayout;
    public final TextView popupSubTitle;
    public final TextView popupTitle;
    public final ViewFlipper viewFlipper;

    protected ViewOpenEndedDialogBinding(DataBindingComponent bindingComponent, View root,
            ImageButton closeButton,
            Button inAppOpenEndedSubmitBtn,
            DotsIndicator indicator,
            EvamTextInputLayout openEndedInputLayout,
            ImageView popupImageView,
            ConstraintLayout popupLayout,
            TextView popupSubTitle,
            TextView popupTitle,
            ViewFlipper viewFlipper) {
        super(bindingComponent, root, 0);
        this.closeButton = closeButton;
        this.inAppOpenEndedSubmitBtn = inAppOpenEndedSubmitBtn;
        this.indicator = indicator;
        this.openEndedInputLayout = openEndedInputLayout;
        this.popupImageView = popupImageView;
        this.popupLayout = popupLayout;
        this.popupSubTitle = popupSubTitle;
        this.popupTitle = popupTitle;
        this.viewFlipper = viewFlipper;
    }

    public static ViewOpenEndedDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_open_ended_dialog, null, false);
    }
}
