/*
 * Tells the trust manager and the state callback that login is unavailable; each is skipped
 * independently when it is null.
 */
package flow

import com.dradeno.dokatrust.ui.DokaTrustManager
import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow

class LoginUnavailableHandler(private val flow: DTPersistentConnectionFlow) : () -> Unit {
    override fun invoke() {
        flow.trustManager?.sendNotification(
            flow.context,
            DokaTrustManager.Notification.postActivationAvailabilityNotification, false, "", null, null, null, null
        )
        flow.stateCallback?.dtmLoginAvailability(false)
    }
}
