package unnamed

interface Callback3 : BaseCallback {
    /**
     * The listener parameter accepts null.
     */
    fun register(listener: CallbackListener?)
}
