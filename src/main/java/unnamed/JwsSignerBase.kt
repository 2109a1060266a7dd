package unnamed

/**
 * What the JOSE messages (JweMessage, JwsSigner) share: the payload they encrypt or sign, and that
 * decrypting or verifying gives back.
 */
abstract class JwsSignerBase @JvmOverloads constructor(@JvmField var payloadBytes: ByteArray? = null) {
    fun getPayloadBytes(): ByteArray? = payloadBytes
}
