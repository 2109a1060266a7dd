/*
 * Base bottom sheet fragment that applies a fixed dialog theme, makes the dialog cancelable and
 * attaches a show listener built around the fragment. It gives subclasses an onViewReady hook that
 * runs at the end of onViewCreated. onCreateDialog and onCreate are final, so subclasses can
 * customise only through onViewCreated and onViewReady.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dratelix.odeabank.R

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    var behavior: BottomSheetBehavior<*>? = null

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.apply {
            setCancelable(true)
            setOnShowListener(
                BottomSheetShowListener(this@BaseBottomSheetDialogFragment)
            )
        }

        return dialog
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog style and theme
        setStyle(DEFAULT_STYLE, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view,savedInstanceState)
        // If the host activity is still only in the CREATED state, the sheet is dismissed, but
        // onViewReady still runs afterwards.
        if (activity?.lifecycle?.currentState == Lifecycle.State.CREATED) {
            dismiss()
        }

        onViewReady()
    }

    open fun onViewReady() {}

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
