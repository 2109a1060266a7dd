package unnamed

/** Reports a failure of the SDK with its message, through its Logger. */
object ErrorReporter {
    @JvmStatic
    fun report(message: String, error: Throwable?) = Logger.error(message, error)
}
