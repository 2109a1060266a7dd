package unnamed

import android.app.Activity
import android.view.View
import android.widget.PopupWindow
import com.valranix.appconnect.sdk.AppConnectInternal
import com.lanranex.evamsdk.EvamEventManager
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
    // The click is recorded first. The popup is then dismissed on every click, even when
    // item.action is null.
    AppConnectInternal.collectButtonClickEvent(v)
    if (item.action != null) {
      val button = AppCommunicationItemButton(action = item.action)
      // The button's event is sent as the popup's own buttons send it; the dismiss below runs
      // whatever dismissOnClick says.
      EvamEventManager.getInstance(activity).sendEvent(activity, item, selectedAppCommunicationItemButton = button)

      sdk.a
      item.action.toString()
      onAction.invoke(item.action)
    }

    popup.dismiss()
  }
}
