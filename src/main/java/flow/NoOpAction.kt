package flow

// Action that does nothing.
object NoOpAction : () -> Unit {
    /**
     * Returns Unit at once; it fits wherever a () -> Unit action is required.
     */
    override fun invoke() = Unit
}
