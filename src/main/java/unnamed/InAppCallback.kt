package unnamed

import com.lanranex.evamsdk.model.AppCommunicationItemAction
import com.lanranex.rnsdk.EvamRNSdkModule

/**
 * Given by the React bridge with each event it sends: when the user's answer to the in-app
 * message that event triggered carries an action, JS is told through EvamRNSdkModule.onInAppAction.
 */
class InAppCallback(val eventName: String) : (AppCommunicationItemAction?) -> Unit {
    override fun invoke(action: AppCommunicationItemAction?) {
        if (action != null) {
            EvamRNSdkModule.onInAppAction(eventName, action)
        }
    }
}
