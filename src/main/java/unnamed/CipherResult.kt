package unnamed

/**
 * What a cipher gives back: the output bytes (ciphertext, or plaintext when decrypting), with the
 * authentication tag and IV a content cipher made.
 */
class CipherResult @JvmOverloads constructor(
    val bytes: ByteArray,
    private val tag: ByteArray? = null,
    private val iv: ByteArray? = null
) {
    val plaintext: ByteArray get() = bytes

    fun bytes(): ByteArray = bytes

    fun ciphertext(): ByteArray = bytes

    fun authTag(): ByteArray? = tag

    fun initVector(): ByteArray? = iv
}
