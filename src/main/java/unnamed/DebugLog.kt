package unnamed

/** The SDK's debug log lines, written through its Logger. */
object DebugLog {
    @JvmStatic
    fun d(message: String) = Logger.info(message)

    @JvmStatic
    fun e(message: String, error: Throwable?) = Logger.error(message, error)

    @JvmStatic
    fun trace(error: Throwable) = Logger.error(error.toString(), error)
}
