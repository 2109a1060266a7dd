package unnamed

import android.view.View
import android.widget.TextView

/** Applies the host app's optional sheet styles (a style id of 0, i.e. absent, changes nothing). */
object Nat192 {
    /** The countdown style's attributes, read by position (3 background, 14 and 21 colours, 22 width). */
    @JvmField
    val countdownAttrs = IntArray(23)

    @JvmStatic
    fun applyStyle(style: Int, view: View) {
        if (style == 0) return
        if (view is TextView) view.setTextAppearance(style)
        val attrs = view.context.obtainStyledAttributes(style, intArrayOf(android.R.attr.background))
        attrs.getDrawable(0)?.let { view.background = it }
        attrs.recycle()
    }
}
