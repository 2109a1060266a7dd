/*
 * Vertical linear layout manager whose vertical scrolling can be switched off at runtime through
 * verticalScrollEnabled, on top of the base check.
 */
package com.dradeno.dokatrust.utils.pdfViewer.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class ExtraSpaceLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {

    var verticalScrollEnabled = true

    override fun canScrollVertically(): Boolean {
        return super.canScrollVertically() && verticalScrollEnabled
    }
}
