/*
 * On a permission-denied status, deletes the stored user data and, only when deleteUserData
 * returns true, sends the activation-ended notification with a null flag and a "Permission Denied"
 * message.
 */
package flow

import com.dradeno.dokatrust.ui.DokaTrustManager
import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import io.grpc.Status

class PermissionDeniedHandler(private val flow: DTPersistentConnectionFlow) : (Status) -> Unit {
    override fun invoke(status: Status) {
        if (flow.deleteUserData()) {
            flow.trustManager?.sendNotification(flow.context,
                DokaTrustManager.Notification.activationEndedDeliberatelyNotification,
                null, "Permission Denied", null, null, null, null)
        }
    }
}
