package unnamed

/**
 * Runs a cipher call; what the block throws reaches the caller unchanged.
 */
object SafeRunner {
    fun <T> execute(block: () -> T): T = block()
}
