/*
 * Sends the deactivation-completed notification with the success flag and the trimmed server
 * message and item map, then clears the flow's shared instance.
 */
package flow

import com.dradeno.dokatrust.ui.DokaTrustManager
import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import x.ServerResponse

class DeactivationCompletedNotifier(
    private val flow: DTPersistentConnectionFlow,
    private val successful: Boolean,
    private val response: ServerResponse?
) : () -> Unit {
    override fun invoke() {
        flow.trustManager?.sendNotification(
            flow.context,
            DokaTrustManager.Notification.deactivationCompletedNotification,
            successful,
            response?.message()?.trim() ?: "",
            response?.items()?.getMap(), null, null, null
        )
        // Cleared after the notification, so the send still uses this flow's trust manager and
        // context.
        DTPersistentConnectionFlow.instance = null
    }
}
