package flow

import com.dradeno.dokatrust.ui.persistent.DTPersistentConnectionFlow
import unnamed.DokaLogger

/** Shows the flow's signing sheet over its activity. */
class ShowDialogAction(private val flow: DTPersistentConnectionFlow) : () -> Unit {
    override fun invoke() {
        try {
            flow.signingSession?.show(flow.getActivity().supportFragmentManager, "TsConfirmationBottomSheet")
        } catch (e: Exception) {
            DokaLogger.logError("Signing sheet could not be shown", e)
        }
    }
}
