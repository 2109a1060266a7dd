/*
 * Sends the activation-ended-deliberately notification through the flow's trust manager, with the
 * deliberate flag plus the server response's message and item map.
 */
package flow

import com.dradeno.dokatrust.ui.DokaTrustManager
import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import x.ServerResponse

class ActivationEndedNotifier(
    private val flow: DTPersistentConnectionFlow,
    private val deliberate: Boolean,
    private val response: ServerResponse?
) : () -> Unit {
    override fun invoke() {
        // Nothing is sent when trustManager is null; a null response yields an empty message and a
        // null map.
        flow.trustManager?.sendNotification(
            flow.context,
            DokaTrustManager.Notification.activationEndedDeliberatelyNotification,
            deliberate,
            response?.message() ?: "",
            response?.items()?.getMap(), null, null, null
        )
    }
}
