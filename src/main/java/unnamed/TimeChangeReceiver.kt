package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Told when the device's time or time zone is changed. */
class TimeChangeReceiver : BroadcastReceiver() {
    var callback: (() -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        callback?.invoke()
    }
}
