/*
 * Encrypts and decrypts with ECDH key agreement followed by a symmetric cipher. Each call derives
 * a shared secret from the request's peer public key and own private key, and stretches it with
 * the request's KDF. The result becomes the key for the request's symmetric delegate. Key
 * agreements come from an injectable provider, which also supplies a per-key fallback when the
 * primary agreement fails. Failures are logged and rethrown unchanged.
 */
package io.codevo.odea.sealmfa

import java.security.PrivateKey
import java.security.PublicKey

import javax.crypto.spec.SecretKeySpec

import unnamed.CipherAlgorithm
import unnamed.CipherResult
import unnamed.EciesMessages
import unnamed.EncryptParams
import unnamed.Logger
import unnamed.PayloadDecoder
import unnamed.SafeRunner

class EciesCipher(
    private val keyAgreementProvider: KeyManagementAlgorithm.KeyAgreementProvider = KeyManagementAlgorithm.KeyAgreementProvider.Default
) : CipherAlgorithm.Ecies {

    override fun encrypt(request: EncryptParams): CipherResult = runCatching {
        // The message is built lazily, so it is decoded only when the request is not the ECDH
        // variant.
        require(request is EncryptParams.Ecdh) {
            val message = EciesMessages.encrypt
            PayloadDecoder.decode(message.payload, message.key)
        }
        val delegate = request.cipher
        // Keys are paired crosswise: the encryptor combines the recipient's public key with its
        // own private key, and the decryptor does the reverse, so ECDH yields the same secret on
        // both sides.
        val sharedSecret = deriveSharedSecret(request.theirKey, request.ourKey)
        // The KDF parameters must match between encrypt and decrypt, or the two sides derive
        // different key bytes.
        val derivedData = request.kdf.apply(sharedSecret, request.kdfParams)
        // The derived bytes become the delegate's key under its algorithm name, while IV, AAD and
        // dig pass through unchanged.
        delegate.encrypt(
            EncryptParams.Symmetric(
                cipherKey = request.cipherKey,
                key = SecretKeySpec(derivedData, delegate.spec.algorithmName),
                iv = request.cipherParams.iv,
                aad = request.cipherParams.aad,
                dig = request.cipherParams.dig
            )
        )
    }.getOrElse {
        // This also catches the require failure above, so a request of the wrong type is logged
        // before it propagates.
        Logger.log("\$ECES0\$", it)
        throw it
    }

    override fun decrypt(request: CryptoParams): CipherResult = runCatching {
        require(request is CryptoParams.Ecdh) {
            val message = EciesMessages.decrypt
            PayloadDecoder.decode(message.payload, message.key)
        }
        val delegate = request.cipherResult
        val sharedSecret = deriveSharedSecret(request.theirKey, request.ourKey)
        val derivedData = request.kdf.apply(sharedSecret, request.kdfParams)
        // Besides the encrypt-side fields, the tag is passed on to the delegate.
        delegate.decrypt(
            CryptoParams.Symmetric(
                cipherKey = request.cipherKey,
                our = SecretKeySpec(derivedData, delegate.spec.algorithmName),
                iv = request.cipherParams.iv,
                aad = request.cipherParams.aad,
                dig = request.cipherParams.dig,
                tag = request.cipherParams.tag
            )
        )
    }.getOrElse {
        Logger.log("\$ECES1\$", it)
        throw it
    }

    fun getKeyAgreementProvider(): KeyManagementAlgorithm.KeyAgreementProvider = keyAgreementProvider

    private fun deriveSharedSecret(publicKey: PublicKey, privateKey: PrivateKey): ByteArray = SafeRunner.execute {
        runCatching {
            val agreement = keyAgreementProvider.provide()
            // init takes our private key and doPhase the peer's public key with lastPhase true,
            // because two-party ECDH needs a single phase.
            agreement.init(privateKey)
            agreement.doPhase(publicKey, true)
            agreement.generateSecret()
        }.recoverCatching {
            // Retry with the provider's fallback key agreement for this key
            Logger.log("\$ECES2\$", it)
            val fallback = keyAgreementProvider.fallback(privateKey)
            fallback.init(privateKey)
            fallback.doPhase(publicKey, true)
            fallback.generateSecret()
        }.getOrElse {
            Logger.log("\$ECES3\$", it)
            throw it
        }
    }
}
