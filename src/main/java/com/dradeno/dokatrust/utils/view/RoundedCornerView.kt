/*
 * Frame layout that clips its children to the largest circle centred in its bounds; onSizeChanged
 * rebuilds the shared clip path, and dispatchDraw applies it around the children's drawing.
 */
package com.dradeno.dokatrust.utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.min

class RoundedCornerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val clipPath = Path()

    @SuppressLint("DrawAllocation")
    override fun dispatchDraw(canvas: Canvas) {
        val count = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        // Restoring to the saved count removes the clip, so the parent's later drawing is not
        // clipped.
        canvas.restoreToCount(count)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        clipPath.apply {
            val halfWidth: Float = w / 2.0f
            val halfHeight: Float = h / 2.0f
            reset()
            // Radius is the smaller half-size, e.g. 200x100 gives radius 50 centred at (100, 50).
            addCircle(halfWidth, halfHeight, min(halfWidth, halfHeight), Path.Direction.CW)
            close()
        }
    }
}
