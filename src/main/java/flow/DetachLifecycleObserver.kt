/*
 * Suspend action that removes the flow from its activity's lifecycle observers; nothing happens
 * when that lifecycle is null.
 */
package flow

import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import kotlinx.coroutines.CoroutineScope

class DetachLifecycleObserver(private val flow: DTPersistentConnectionFlow) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.getActivity().lifecycle?.removeObserver(flow)
    }
}
