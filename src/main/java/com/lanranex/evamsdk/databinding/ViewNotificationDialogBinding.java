package com.lanranex.evamsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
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

import com.dratelix.odeabank.R;

/**
 * Binding of layout view_notification_dialog: its views by id, as data binding generates it; ViewNotificationDialogBindingImpl builds it.
 */
public abstract class ViewNotificationDialogBinding extends ViewDataBinding {
    public final ImageButton buttonClose;
    public final ConstraintLayout constraintLayoutPopupWindow;
    public final LinearLayout rootLayout;
    public final TextView couponCode;
    public final LinearLayout couponCodeButton;
    public final DotsIndicator indicator;
    public final LinearLayout layoutButtons;
    public final ImageView notificationImageView;
    public final TextView notificationPopupDetail;
    public final TextView notificationPopupTitle;
    public final ViewFlipper viewFlipper;

    protected ViewNotificationDialogBinding(DataBindingComponent bindingComponent, View root,
            ImageButton buttonClose,
            ConstraintLayout constraintLayoutPopupWindow,
            LinearLayout rootLayout,
            TextView couponCode,
            LinearLayout couponCodeButton,
            DotsIndicator indicator,
            LinearLayout layoutButtons,
            ImageView notificationImageView,
            TextView notificationPopupDetail,
            TextView notificationPopupTitle,
            ViewFlipper viewFlipper) {
        super(bindingComponent, root, 0);
        this.buttonClose = buttonClose;
        this.constraintLayoutPopupWindow = constraintLayoutPopupWindow;
        this.rootLayout = rootLayout;
        this.couponCode = couponCode;
        this.couponCodeButton = couponCodeButton;
        this.indicator = indicator;
        this.layoutButtons = layoutButtons;
        this.notificationImageView = notificationImageView;
        this.notificationPopupDetail = notificationPopupDetail;
        this.notificationPopupTitle = notificationPopupTitle;
        this.viewFlipper = viewFlipper;
    }

    public static ViewNotificationDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_notification_dialog, null, false);
    }
}
