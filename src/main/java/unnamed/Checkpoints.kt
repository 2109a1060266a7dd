package unnamed

/** Marks the steps of the key setup in the SDK's log. */
object Checkpoints {
    fun mark(step: String) = Logger.info(step)

    fun error(step: String, error: Throwable) = Logger.error(step, error)
}
