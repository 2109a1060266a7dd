package com.lanranex.evamsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanranex.evamsdk.util.DotsIndicator;
import com.lanranex.evamsdk.view.EvamTextInputEditText;
import com.lanranex.evamsdk.view.EvamTextInputLayout;

import com.dratelix.odeabank.R;

/**
 * Binding of layout view_notification_survey_dialog: its views by id, as data binding generates it; ViewNotificationSurveyDialogBindingImpl builds it.
 */
public abstract class ViewNotificationSurveyDialogBinding extends ViewDataBinding {
    public final ImageButton buttonClose;
    public final ConstraintLayout constraintLayoutPopupWindow;
    public final LinearLayout rootLayout;
    public final EvamTextInputLayout inAppSurveyFreeTextField;
    public final EvamTextInputEditText inAppSurveyFreeTextInput;
    public final TextView inAppSurveyFreeTextQuestion;
    public final Button inAppSurveySubmitBtn;
    public final DotsIndicator indicator;
    public final LinearLayout layoutSurveyButtons;
    public final ImageView notificationImageView;
    public final TextView notificationPopupSubTitle;
    public final TextView notificationPopupTitle;
    public final ViewFlipper viewFlipper;

    protected ViewNotificationSurveyDialogBinding(DataBindingComponent bindingComponent, View root,
            ImageButton buttonClose,
            ConstraintLayout constraintLayoutPopupWindow,
            LinearLayout rootLayout,
            EvamTextInputLayout inAppSurveyFreeTextField,
            EvamTextInputEditText inAppSurveyFreeTextInput,
            TextView inAppSurveyFreeTextQuestion,
            Button inAppSurveySubmitBtn,
            DotsIndicator indicator,
            LinearLayout layoutSurveyButtons,
            ImageView notificationImageView,
            TextView notificationPopupSubTitle,
            TextView notificationPopupTitle,
            ViewFlipper viewFlipper) {
        super(bindingComponent, root, 0);
        this.buttonClose = buttonClose;
        this.constraintLayoutPopupWindow = constraintLayoutPopupWindow;
        this.rootLayout = rootLayout;
        this.inAppSurveyFreeTextField = inAppSurveyFreeTextField;
        this.inAppSurveyFreeTextInput = inAppSurveyFreeTextInput;
        this.inAppSurveyFreeTextQuestion = inAppSurveyFreeTextQuestion;
        this.inAppSurveySubmitBtn = inAppSurveySubmitBtn;
        this.indicator = indicator;
        this.layoutSurveyButtons = layoutSurveyButtons;
        this.notificationImageView = notificationImageView;
        this.notificationPopupSubTitle = notificationPopupSubTitle;
        this.notificationPopupTitle = notificationPopupTitle;
        this.viewFlipper = viewFlipper;
    }

    public static ViewNotificationSurveyDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_notification_survey_dialog, null, false);
    }
}
