package unnamed

object ByteArrays {
    fun concat(first: ByteArray, second: ByteArray): ByteArray = first + second
}
