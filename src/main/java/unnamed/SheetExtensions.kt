package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.dradeno.dokatrust.utils.view.RoundedCornerView

/** Runs the action on each click of the view. */
fun View.clicks(action: () -> Unit) = setOnClickListener { action() }

/** The app's string resource of that name ('-' read as '_'), or the name itself when there is none. */
fun Fragment.getString(name: String): String {
    val ctx = context ?: return name
    val id = ctx.resources.getIdentifier(name.replace('-', '_'), "string", ctx.packageName)
    return if (id != 0) ctx.getString(id) else name
}

/** Whether the resend area may be tapped. */
fun RoundedCornerView.setCanRun(canRun: Boolean) {
    isEnabled = canRun
    alpha = if (canRun) 1f else 0.5f
}
