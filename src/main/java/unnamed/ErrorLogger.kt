package unnamed

/** Logs and reports the SDK's failures, through its Logger. */
object ErrorLogger {
    @JvmStatic
    fun log(message: String?, error: Throwable?) = Logger.error(message.orEmpty(), error)

    @JvmStatic
    fun report(message: String?, error: Throwable?) = Logger.error(message.orEmpty(), error)

    @JvmStatic
    fun report(error: Throwable) = Logger.error(error.toString(), error)

    @JvmStatic
    fun warn(message: String) = Logger.info(message)
}
