package unnamed

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Receives the DokaTrust manager's notification broadcasts and hands each to its callback. */
class DokaTrustReceiver : BroadcastReceiver() {
    var callback: ((Intent) -> Unit)? = null

    override fun onReceive(context: Context, intent: Intent) {
        callback?.invoke(intent)
    }
}
