/*
 * If the trust manager's session id (an empty string when absent) is valid and the flow isn't
 * paused, schedules listener registration after 1000 ms.
 */
package flow

import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import unnamed.Delayer

class SessionCheckHandler(private val flow: DTPersistentConnectionFlow) : () -> Unit {
    override fun invoke() {
        val sessionId = flow.trustManager?.userSession ?: ""
        if (flow.isSessionValid(sessionId) && !flow.paused) {
            Delayer.post(1000L, ListenerRegistrar(flow))
        }
    }
}
