package unnamed

import java.security.PrivateKey
import java.security.PublicKey

/** Signs with a private key, and verifies with the public one. */
interface Signer {
    fun sign(key: PrivateKey, data: ByteArray): ByteArray

    fun verify(key: PublicKey, data: ByteArray, signature: ByteArray): Boolean
}
