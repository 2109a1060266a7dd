package com.dradeno.dokatrust.utils.view.circulartimerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.CountdownTimerImpl

/** A ring that empties as the signing countdown runs, with the remaining time as its text. */
class CircularTimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** The countdown driving this view. */
    @JvmField
    var w: CountdownTimerImpl? = null
    var timerText: String = ""
        set(value) {
            field = value
            contentDescription = value
            invalidate()
        }
    /** The part of the countdown left, 0..1. */
    var progress: Float = 1f
        set(value) {
            field = value
            invalidate()
        }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.BLUE }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 4f; color = Color.LTGRAY }
    private val bounds = RectF()

    fun setStrokeWidthDimension(width: Float) {
        progressPaint.strokeWidth = width
    }

    fun setBackgroundWidth(width: Float) {
        backgroundPaint.strokeWidth = width
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
    }

    fun setProgressBackgroundColor(color: Int) {
        backgroundPaint.color = color
    }

    override fun onDraw(canvas: Canvas) {
        val inset = progressPaint.strokeWidth
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawOval(bounds, backgroundPaint)
        canvas.drawArc(bounds, -90f, 360f * progress, false, progressPaint)
    }
}
