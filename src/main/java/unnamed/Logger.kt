package unnamed

import android.util.Log

/**
 * A log sink handed to the Seal MFA builder (the app's SealLogger), and through its companion the
 * static log calls of the SDK parts, written to logcat.
 */
interface Logger {
    fun log(e: String)

    fun logMessage(severity: Int, levelTag: String, message: String)

    fun logError(throwable: Throwable?)

    companion object {
        private const val TAG = "Logger"

        @JvmStatic
        fun info(message: String) {
            Log.i(TAG, message)
        }

        @JvmStatic
        fun error(message: String, error: Throwable?) {
            Log.e(TAG, message, error)
        }

        /** Not static for Java: the interface's own log(String) holds that signature. */
        @JvmOverloads
        fun log(message: String, error: Throwable? = null) {
            Log.d(TAG, message, error)
        }

        /** Level 1 is an error; any other level is a debug line. */
        @JvmStatic
        fun log(level: Int, message: String?, error: Throwable?) {
            if (level == 1) {
                Log.e(TAG, message.orEmpty(), error)
            } else {
                Log.d(TAG, message.orEmpty(), error)
            }
        }
    }
}
