package unnamed

import android.os.Handler
import android.os.Looper

/** Runs an action on the main thread after a delay. */
object DelayedRunner {
    @JvmStatic
    fun run(delayMillis: Long, action: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed({ action() }, delayMillis)
    }
}
