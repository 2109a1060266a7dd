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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.slider.Slider;
import com.lanranex.evamsdk.util.DotsIndicator;
import com.lanranex.evamsdk.view.EvamTextInputEditText;
import com.lanranex.evamsdk.view.EvamTextInputLayout;

import com.dratelix.odeabank.R;

/**
 * Binding of layout inapp_score_view_dialog: its views by id, as data binding generates it; InappScoreViewDialogBindingImpl builds it.
 */
public abstract class InappScoreViewDialogBinding extends ViewDataBinding {
    public final ImageButton buttonClose;
    public final ConstraintLayout constraintLayoutPopupWindow;
    public final CoordinatorLayout rootLayout;
    public final EvamTextInputLayout inAppScoreFreeTextField;
    public final EvamTextInputEditText inAppScoreFreeTextInput;
    public final TextView inAppScoreFreeTextQuestion;
    public final TextView inAppScoreMaxValue;
    public final TextView inAppScoreMinValue;
    public final Slider inAppScoreSlider;
    public final Button inAppScoreSubmitBtn;
    public final DotsIndicator indicator;
    public final ImageView notificationImageView;
    public final TextView notificationPopupSubTitle;
    public final TextView notificationPopupTitle;
    public final ViewFlipper viewFlipper;

    protected InappScoreViewDialogBinding(DataBindingComponent bindingComponent, View root,
            ImageButton buttonClose,
            ConstraintLayout constraintLayoutPopupWindow,
            CoordinatorLayout rootLayout,
            EvamTextInputLayout inAppScoreFreeTextField,
            EvamTextInputEditText inAppScoreFreeTextInput,
            TextView inAppScoreFreeTextQuestion,
            TextView inAppScoreMaxValue,
            TextView inAppScoreMinValue,
            Slider inAppScoreSlider,
            Button inAppScoreSubmitBtn,
            DotsIndicator indicator,
            ImageView notificationImageView,
            TextView notificationPopupSubTitle,
            TextView notificationPopupTitle,
            ViewFlipper viewFlipper) {
        super(bindingComponent, root, 0);
        this.buttonClose = buttonClose;
        this.constraintLayoutPopupWindow = constraintLayoutPopupWindow;
        this.rootLayout = rootLayout;
        this.inAppScoreFreeTextField = inAppScoreFreeTextField;
        this.inAppScoreFreeTextInput = inAppScoreFreeTextInput;
        this.inAppScoreFreeTextQuestion = inAppScoreFreeTextQuestion;
        this.inAppScoreMaxValue = inAppScoreMaxValue;
        this.inAppScoreMinValue = inAppScoreMinValue;
        this.inAppScoreSlider = inAppScoreSlider;
        this.inAppScoreSubmitBtn = inAppScoreSubmitBtn;
        this.indicator = indicator;
        this.notificationImageView = notificationImageView;
        this.notificationPopupSubTitle = notificationPopupSubTitle;
        this.notificationPopupTitle = notificationPopupTitle;
        this.viewFlipper = viewFlipper;
    }

    public static InappScoreViewDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.inapp_score_view_dialog, null, false);
    }
}
