package unnamed

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import com.valranix.appconnect.sdk.AppConnectInternal
import com.lanranex.evamsdk.a_2
import com.lanranex.evamsdk.b
import com.lanranex.evamsdk.model.AppCommunicationItem
import com.lanranex.evamsdk.model.AppCommunicationItemButton

class ActionClickListener (
  val sdk: b,
  val item: AppCommunicationItem,
  val activity: Activity,
  val dismissOnClick: Boolean,
  val campaignId: String? ,
  val onAction: BooleanCallback,
  val popup: PopupWindow
): View.OnClickListener {
  override fun onClick(v: View) {
    // The click is recorded first. The popup is then dismissed on every click, even when item.a()
    // is null.
    AppConnectInternal.collectButtonClickEvent(v)
    if (item.a() != null) {
      val button = AppCommunicationItemButton(action = item.a())
      // dismissOnClick is passed on as closePopUp, but the dismiss below runs whatever its value.
      a_2.a(activity).i(activity, item, button, closePopUp = dismissOnClick, acLogActionStatus = campaignId)

      sdk.a
      item.a().toString()
      onAction.invoke(item.a())
    }

    popup.dismiss()
  }
}
