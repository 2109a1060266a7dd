package unnamed

import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow

/**
 * The flow's work after it is made, on a later main-looper turn: kind 2 opens the persistent
 * stream when a valid session is stored.
 */
class PostCreateTask(private val flow: DTPersistentConnectionFlow, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2 && !flow.signer.isActive() && flow.isSessionValid(flow.trustManager.userSession)) {
            val observer = ResponseObserver(flow.signer)
            flow.signer.responseObserver = observer
            flow.signer.channel.observe(observer)
        }
    }
}
