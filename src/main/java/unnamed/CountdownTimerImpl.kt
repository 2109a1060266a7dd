package unnamed

import android.os.CountDownTimer
import com.dradeno.dokatrust.utils.view.circulartimerview.CircularTimerView

/** Told when a signing countdown starts and when it runs out (with the resend offer, if any). */
interface CountDownListener {
    fun onStart()
    fun onFinish(resendCount: ResendCountDTO?)
}

/** What may be offered once a countdown ran out. */
class ResendCountDTO(val resendMessage: String? = null, val canResend: Boolean? = null)

/** Counts a signing sheet down over the given milliseconds, a second at a time, on its timer view. */
class CountdownTimerImpl(
    private val millis: Long,
    private val view: CircularTimerView,
    private val listener: CountDownListener
) : CountDownTimer(millis, 1000L) {
    fun begin() = start()

    override fun onTick(millisUntilFinished: Long) {
        view.timerText = ((millisUntilFinished + 999) / 1000).toString()
        view.progress = if (millis > 0) millisUntilFinished.toFloat() / millis else 0f
    }

    override fun onFinish() {
        view.progress = 0f
        listener.onFinish(null)
    }

    init {
        listener.onStart()
    }
}
