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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.lanranex.evamsdk.util.DotsIndicator;
import com.lanranex.evamsdk.view.EvamTextInputEditText;
import com.lanranex.evamsdk.view.EvamTextInputLayout;

import com.dratelix.odeabank.R;

/**
 * Binding of layout view_notification_emoji_dialog: its views by id, as data binding generates it; ViewNotificationEmojiDialogBindingImpl builds it.
 */
public abstract class ViewNotificationEmojiDialogBinding extends ViewDataBinding {
    public final ImageButton buttonClose;
    public final CoordinatorLayout rootLayout;
    public final ConstraintLayout constraintLayoutPopupWindow;
    public final ImageView emojiImageView;
    public final TextView emojiPopupQuestion;
    public final TextView emojiPopupSubTitle;
    public final TextView emojiPopupTitle;
    public final EvamTextInputLayout inAppEmojiFreeTextField;
    public final EvamTextInputEditText inAppEmojiFreeTextInput;
    public final TextView inAppEmojiFreeTextQuestion;
    public final Button inAppEmojiSubmitBtn;
    public final DotsIndicator indicator;
    public final LinearLayout layoutSurveyButtons;
    public final ViewFlipper viewFlipper;

    protected ViewNotificationEmojiDialogBinding(DataBindingComponent bindingComponent, View root,
            ImageButton buttonClose,
            CoordinatorLayout rootLayout,
            ConstraintLayout constraintLayoutPopupWindow,
            ImageView emojiImageView,
            TextView emojiPopupQuestion,
            TextView emojiPopupSubTitle,
            TextView emojiPopupTitle,
            EvamTextInputLayout inAppEmojiFreeTextField,
            EvamTextInputEditText inAppEmojiFreeTextInput,
            TextView inAppEmojiFreeTextQuestion,
            Button inAppEmojiSubmitBtn,
            DotsIndicator indicator,
            LinearLayout layoutSurveyButtons,
            ViewFlipper viewFlipper) {
        super(bindingComponent, root, 0);
        this.buttonClose = buttonClose;
        this.rootLayout = rootLayout;
        this.constraintLayoutPopupWindow = constraintLayoutPopupWindow;
        this.emojiImageView = emojiImageView;
        this.emojiPopupQuestion = emojiPopupQuestion;
        this.emojiPopupSubTitle = emojiPopupSubTitle;
        this.emojiPopupTitle = emojiPopupTitle;
        this.inAppEmojiFreeTextField = inAppEmojiFreeTextField;
        this.inAppEmojiFreeTextInput = inAppEmojiFreeTextInput;
        this.inAppEmojiFreeTextQuestion = inAppEmojiFreeTextQuestion;
        this.inAppEmojiSubmitBtn = inAppEmojiSubmitBtn;
        this.indicator = indicator;
        this.layoutSurveyButtons = layoutSurveyButtons;
        this.viewFlipper = viewFlipper;
    }

    public static ViewNotificationEmojiDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_notification_emoji_dialog, null, false);
    }
}
