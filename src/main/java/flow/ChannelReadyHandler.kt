/*
 * Reacts to the channel becoming ready. When the SDK is activated, it builds an ActivationRequest
 * from the user credentials, device info and security report in OPERATION_CONNECT mode and sends
 * it through the signer. Otherwise it posts a post-activation-availability notification with a
 * false flag.
 */
package flow

import com.dradeno.dokatrust.ui.DokaTrustManager
import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import unnamed.Logger
import unnamed.SdkState
import x.ActivationRequest
import x.ChannelMode

class ChannelReadyHandler(private val flow: DTPersistentConnectionFlow) : (Boolean) -> Unit {

    override fun invoke(ready: Boolean) {
        Logger.log(2, "Channel is ready.", null)
        if (SdkState.activated) {
            try {
                Logger.log(2, "Communication Flow started", null)
                // A missing username or password becomes an empty string, since protobuf setters
                // reject null.
                val request = ActivationRequest.getDefaultInstance().toBuilder()
                    .setTitle(flow.userData?.username ?: "")
                    .setName(flow.userData?.password ?: "")
                    .mergeFromConfig(flow.buildDeviceInfo())
                    .setSettings(flow.buildSecurityReport())
                    .setMode(ChannelMode.OPERATION_CONNECT)
                    .build()
                flow.signer.send(request)
            } catch (e: Exception) {
                flow.stateCallback?.dtmLoginAvailability(false)
                Logger.log(1, null, e.cause)
            }
        } else {
            flow.trustManager?.sendNotification(
                flow.context,
                DokaTrustManager.Notification.postActivationAvailabilityNotification, false, "", null, null, null, null
            )
        }
    }
}
