package unnamed

import java.security.MessageDigest

/**
 * The digest that fingerprints public keys and push tokens.
 */
sealed class HashScheme(private val algorithm: String) {
    object Default : HashScheme("SHA-256")

    fun hash(data: ByteArray): ByteArray = MessageDigest.getInstance(algorithm).digest(data)

    fun digest(data: ByteArray): ByteArray = hash(data)
}
