package io.codevo.odea.sealmfa

import java.nio.charset.StandardCharsets
import unnamed.CipherStore
import unnamed.ConfigScope
import unnamed.SafeStorageKey

/**
 * The owner store's key policy: each value becomes a compact JWE encrypted to the device's public
 * key with the algorithm the key setup chose, and is decrypted with the device's private key.
 * Before the device key exists, the delegate policy, if any, is used instead.
 */
class SealCipher(
    private val store: CipherStore,
    private val executor: ConfigScope,
    private val keys: SecureKeyManager,
    private val delegate: SafeStorageKey?
) : SafeStorageKey {

    override fun encrypt(data: ByteArray): ByteArray {
        val publicKey = store.getDefaultPublicKey() ?: return checkNotNull(delegate) { NO_KEY }.encrypt(data)
        return executor.withSession { session: JweMessage ->
            session.keyAlgorithm = keys.encryptionAlgorithm
            session.setPayloadBytes(data)
            session.encrypt(publicKey)
            session.serialize()
        }.toByteArray(StandardCharsets.US_ASCII)
    }

    override fun decrypt(data: ByteArray): ByteArray {
        val privateKey = store.getPrivateKey() ?: return checkNotNull(delegate) { NO_KEY }.decrypt(data)
        // The five segments of the compact form: header, encrypted key, IV, ciphertext, tag.
        val parts = String(data, StandardCharsets.US_ASCII).split('.')
        check(parts.size == 5) { parts.size }
        val message = JweMessage(
            header = JweHeader.parse(parts[0]),
            aad = parts[0],
            encryptedKey = parts[1],
            initVector = parts[2],
            ciphertext = parts[3],
            authTag = parts[4]
        )
        message.decrypt(privateKey)
        return checkNotNull(message.payloadBytes)
    }

    private companion object {
        const val NO_KEY = "no device key"
    }
}
