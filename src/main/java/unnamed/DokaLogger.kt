package unnamed

import android.util.Log
import com.dradeno.dokatrust.ui.DokaTrustManager

/**
 * The DokaTrust SDK's log: Android's log, and, while console logging is on, the manager's console
 * log callback (what JS receives through getConsoleLogs). Level 1 is an error.
 */
object DokaLogger {
    @JvmField
    val manager: DokaTrustManager? = null

    @JvmStatic
    fun log(level: Int, message: String?, error: Throwable?) {
        val text = message ?: error?.toString() ?: ""
        if (level == 1) Log.e("DokaTrust", text, error) else Log.d("DokaTrust", text, error)
        DokaTrustManager.getInstance().consoleLog(text)
    }

    @JvmStatic
    fun logError(message: String?, error: Throwable?) = log(1, listOfNotNull(message, error?.message).joinToString(" "), error)
}

/** The channel manager's name for the SDK log. */
object TrustLogger {
    @JvmField
    val manager: DokaTrustManager? = null

    @JvmStatic
    fun log(level: Int, message: String?, error: Throwable?) = DokaLogger.log(level, message, error)

    @JvmStatic
    fun logError(message: String?, error: Throwable?) = DokaLogger.logError(message, error)
}
