package com.lanranex.evamsdk.util

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** A row of dots under an in-app message's image pages, the shown page's dot opaque. */
class DotsIndicator(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    fun show(count: Int, selected: Int) {
        removeAllViews()
        visibility = if (count > 1) View.VISIBLE else View.GONE
        for (i in 0 until count) {
            val dot = View(context)
            dot.setBackgroundColor(if (i == selected) Color.DKGRAY else Color.LTGRAY)
            addView(dot, LayoutParams(16, 16).apply { setMargins(4, 0, 4, 0) })
        }
    }
}
