/*
 * Creates a ResponseObserver for the flow's signer, stores it on the signer and adds that same
 * observer to the signer's registry.
 */
package flow

import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import unnamed.ResponseObserver

class ListenerRegistrar(private val flow: DTPersistentConnectionFlow) : () -> Unit {
    override fun invoke() {
        val signer = flow.signer
        val observer = ResponseObserver(signer)
        signer.responseObserver = observer
        signer.registry.add(observer)
    }
}
