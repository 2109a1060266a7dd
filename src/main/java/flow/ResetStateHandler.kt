/*
 * Blanks the global session token and then resets the signer's registry.
 */
package flow

import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import unnamed.SdkState

class ResetStateHandler(private val flow: DTPersistentConnectionFlow) : () -> Unit {
    override fun invoke() {
        SdkState.sessionToken = ""
        flow.signer.registry.reset()
    }
}
