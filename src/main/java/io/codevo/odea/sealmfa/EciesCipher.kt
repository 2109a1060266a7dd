package io.codevo.odea.sealmfa

import java.security.PrivateKey
import java.security.PublicKey

import javax.crypto.spec.SecretKeySpec

import unnamed.CipherAlgorithm
import unnamed.CipherResult
import unnamed.EciesMessages
import unnamed.EncryptionRequest
import unnamed.Logger
import unnamed.PayloadDecoder
import unnamed.RsaAlgorithmHolder
import unnamed.SafeRunner

/**
 * Wraps a delegate cipher: each call derives a shared secret by key agreement and passes it to the
 * delegate as a SecretKeySpec. The delegate performs the actual encryption or decryption.
 */
class EciesCipher(
    private val keyAgreementProvider: KeyManagementAlgorithm.KeyAgreementProvider = KeyManagementAlgorithm.KeyAgreementProvider.Default
) : CipherAlgorithm.Ecies {

    override fun encrypt(request: EncryptionRequest): CipherResult = runCatching {
        // The message is built lazily, so it is decoded only when the request is not the Ecies
        // variant.
        require(request is EncryptionRequest.Ecies) {
            val message = EciesMessages.encrypt
            PayloadDecoder.decode(message.payload, message.key)
        }
        // A delegate of another type throws ClassCastException here. That exception is logged and
        // rethrown below.
        val delegate = request.algorithm as RsaAlgorithmHolder
        val sharedSecret = deriveSharedSecret(request.publicKey, request.privateKey)
        // The iv must match between encrypt and decrypt, or the two sides derive different key
        // bytes.
        val derivedData = request.cipher.apply(sharedSecret, request.iv)
        delegate.encrypt(
            EncryptionRequest.EciesParams(
                data = request.data,
                key = SecretKeySpec(derivedData, delegate.spec.algorithm),
                p1 = request.params.p1,
                p2 = request.params.p2,
                p3 = request.params.p3,
                p4 = request.params.p4
            )
        )
    }.getOrElse {
        Logger.log("\$ECES0\$", it)
        throw it
    }

    /**
     * Derives the key exactly as encrypt does; any difference leaves the delegate with a different
     * key.
     */
    override fun decrypt(request: CryptoParams): CipherResult = runCatching {
        require(request is CryptoParams.Ecies) {
            val message = EciesMessages.decrypt
            PayloadDecoder.decode(message.payload, message.key)
        }
        val delegate = request.algorithm as RsaAlgorithmHolder
        val sharedSecret = deriveSharedSecret(request.publicKey, request.privateKey)
        val derivedData = request.cipher.apply(sharedSecret, request.iv)
        delegate.decrypt(
            CryptoParams.EciesParams(
                data = request.data,
                key = SecretKeySpec(derivedData, delegate.spec.algorithm),
                p1 = request.params.p1,
                p2 = request.params.p2,
                p3 = request.params.p3,
                p4 = request.params.p4
            )
        )
    }.getOrElse {
        Logger.log("\$ECES1\$", it)
        throw it
    }

    fun getKeyAgreementProvider(): KeyManagementAlgorithm.KeyAgreementProvider = keyAgreementProvider

    /**
     * If the default agreement fails, the failure is only logged and the fallback for this key is
     * tried. Only the fallback's error reaches the caller.
     */
    private fun deriveSharedSecret(publicKey: PublicKey, privateKey: PrivateKey): ByteArray = SafeRunner.execute {
        runCatching {
            val agreement = keyAgreementProvider.provide()
            agreement.init(privateKey)
            // Passing true makes this the last phase; a two-party agreement needs only one.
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
