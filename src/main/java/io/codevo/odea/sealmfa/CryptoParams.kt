package io.codevo.odea.sealmfa

import java.security.Key
import java.security.PrivateKey
import java.security.PublicKey
import javax.crypto.SecretKey
import unnamed.ContentCipher
import unnamed.DigestSpec
import unnamed.KdfDigest
import unnamed.KdfParams

/**
 * What a decryption takes; the counterpart of EncryptParams, with the authentication tag.
 */
sealed class CryptoParams {
    class Rsa(val data: ByteArray, val key: Key) : CryptoParams()

    class Symmetric(
        val cipherKey: ByteArray? = null,
        val our: SecretKey? = null,
        val iv: ByteArray?,
        val aad: ByteArray?,
        val dig: DigestSpec,
        val tag: ByteArray?
    ) : CryptoParams()

    class Ecdh(
        val cipherKey: ByteArray,
        val ourKey: PrivateKey,
        val theirKey: PublicKey,
        val kdf: KdfDigest,
        val kdfParams: KdfParams,
        val cipherResult: ContentCipher,
        val cipherParams: Symmetric
    ) : CryptoParams()
}
