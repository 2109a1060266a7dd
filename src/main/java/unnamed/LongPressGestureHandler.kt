/*
 * Detects a press held still. Each event seen while f is 0 records the start time and raw position
 * and arms a main-looper timer that calls a(false) after longPressDurationMs. On lift it calls j()
 * if f is 4, otherwise l(). Moving past activeSlopSquared calls e() if f is 4, otherwise l(). Lift
 * and v() clear the timer, and w() restores the 500 ms duration and the default slop.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.facebook.react.bridge.ReactApplicationContext
import com.swmansion.gesturehandler.core.GestureHandler

class LongPressGestureHandler(context: ReactApplicationContext) : GestureHandler<LongPressGestureHandler>() {
    var longPressDurationMs = 500L
    var startX = 0f
    var startY = 0f
    val slopSquared: Float

    var activeSlopSquared: Float

    var startTime: Long = 0L

    var lastEventTime: Long = 0L

    var handler: Handler? = null

    init {
        y = true

        val densityScale = context.resources.displayMetrics.density

        // Squared touch slop of 10 dp in pixels, kept squared so the distance test needs no square
        // root; at density 2.0 this is 20 * 20 = 400.
        slopSquared = densityScale * 10f * (densityScale * 10f)
        activeSlopSquared = slopSquared // by default, active slop should be the same as touch slop
    }

    override fun g(event: MotionEvent?) {
        lastEventTime = SystemClock.uptimeMillis()

        B?.c(this, event)
    }

    override fun h(action: Int, policy: Int) {
        lastEventTime = SystemClock.uptimeMillis()

        super.h(action, policy)
    }

    override fun s(source: MotionEvent, event: MotionEvent) {
        if (f == 0) {
            startTime = SystemClock.uptimeMillis()
            lastEventTime = startTime

            d()

            startX = event.rawX
            startY = event.rawY

            Handler(Looper.getMainLooper()).also { handler ->
                this.handler = handler
                // A positive duration waits on the main looper, zero calls a(false) at once, and a
                // negative duration schedules nothing.
                if (longPressDurationMs > 0) {
                    handler.postDelayed(
                        { a(false) },
                        longPressDurationMs,
                    )
                } else if (longPressDurationMs == 0L) {
                    a(false)
                }
            }
        }

        if (event.actionMasked == MotionEvent.ACTION_UP) {
            handler?.run {
                removeCallbacksAndMessages(null)
                handler = null
            }

            if (f == 4) {
                j()
            } else {
                l()
            }
        } else {
            val dx = event.rawX - startX
            val dy = event.rawY - startY

            // Squared distance from the start point: dx 15 and dy 20 give 625, which exceeds 400
            // at density 2.
            if (dx * dx + dy * dy > activeSlopSquared) {
                if (f == 4) {
                    e()
                } else {
                    /**
                     *  Moved beyond the allowed distance before activating
                     */
                    l()
                }
            }
        }
    }

    override fun v() {
        handler?.run {
            removeCallbacksAndMessages(null)
            handler = null
        }
    }

    override fun w() {
        super.w()

        longPressDurationMs = 500L
        activeSlopSquared = slopSquared
    }
}
