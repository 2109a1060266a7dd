package unnamed

import java.security.Key
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.SecretKey

/**
 * What an encryption takes: data and an RSA key; data, content key and AAD for a content cipher;
 * or, for ECDH-ES, the two keys to agree, the KDF and the content cipher to run with the result.
 */
sealed class EncryptParams {
    class Rsa(val data: ByteArray, val key: Key) : EncryptParams()

    class Symmetric(
        val cipherKey: ByteArray? = null,
        val key: SecretKey? = null,
        val iv: ByteArray?,
        val aad: ByteArray?,
        val dig: DigestSpec
    ) : EncryptParams()

    class Ecdh(
        val cipherKey: ByteArray,
        val ourKey: PrivateKey,
        val theirKey: PublicKey,
        val kdf: KdfDigest,
        val kdfParams: KdfParams,
        val cipher: ContentCipher,
        val cipherParams: Symmetric
    ) : EncryptParams()
}
