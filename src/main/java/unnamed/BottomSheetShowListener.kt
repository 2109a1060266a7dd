package unnamed

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Once the sheet's dialog shows, keeps its behaviour on the fragment and opens it fully. */
class BottomSheetShowListener(private val fragment: BaseBottomSheetDialogFragment) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        val sheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        fragment.behavior = BottomSheetBehavior.from(sheet).apply { state = BottomSheetBehavior.STATE_EXPANDED }
    }
}
