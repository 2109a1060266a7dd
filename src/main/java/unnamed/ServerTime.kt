package unnamed

/** The difference between the server's clock and the device's, in milliseconds. */
object ServerTime {
    @JvmField
    var offset: Long = 0L
}
