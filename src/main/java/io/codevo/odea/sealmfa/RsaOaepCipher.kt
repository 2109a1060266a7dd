/*
 * Encrypts and decrypts data with RSA, using the cipher settings of the injected key algorithm.
 * Oaep and Default specs init the spec's primary cipher without explicit parameters and retry once
 * with the spec's fallback cipher for the key. Pss, Pkcs and Custom specs go through oaepCrypt,
 * which builds explicit OAEP parameters from the spec's digest and MGF1 settings and tries the
 * same primary-then-fallback pair. Platform info only gates decryption inside oaepCrypt.
 */
package io.codevo.odea.sealmfa

import java.security.AlgorithmParameters
import java.security.Key
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec

import javax.crypto.Cipher
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource

import unnamed.CipherAlgorithm
import unnamed.CipherResult
import unnamed.DigestAlgorithm
import unnamed.EncryptParams
import unnamed.ErrorKeys
import unnamed.Logger
import unnamed.PlatformInfo
import unnamed.SafeRunner

class RsaOaepCipher(
    private val keySpec: KeyManagementAlgorithm.RsaKeyAlgorithm,
    private val platformInfo: PlatformInfo = DeviceInfo,
) : CipherAlgorithm.Rsa {

    override fun encrypt(request: EncryptParams): CipherResult = SafeRunner.execute {
        runCatching {
            // A non-RSA request fails here with IllegalArgumentException, which the enclosing
            // runCatching logs and rethrows.
            require(request is EncryptParams.Rsa) { ErrorKeys.rsaEncrypt.value() }
            when (val spec = keySpec) {
                is KeyManagementAlgorithm.RsaKeyAlgorithm.Oaep, KeyManagementAlgorithm.RsaKeyAlgorithm.Default -> runCatching {
                    val cipher = spec.primaryCipher().apply {
                        // Each init gets a fresh SecureRandom as its source of padding randomness.
                        init(Cipher.ENCRYPT_MODE, request.key, SecureRandom())
                    }
                    CipherResult(cipher.doFinal(request.data))
                }.recoverCatching {
                    Logger.log("\$RES5\$", it)
                    // Any failure of the primary cipher leads here, whether in init or in doFinal.
                    // The spec picks the fallback for this particular key.
                    val fallbackCipher = spec.fallbackCipher(request.key).apply {
                        init(Cipher.ENCRYPT_MODE, request.key, SecureRandom())
                    }
                    CipherResult(fallbackCipher.doFinal(request.data))
                }.getOrElse {
                    // If the fallback also fails, the error is logged here with the spec name and
                    // then logged again by onFailure below.
                    Logger.log("\$RES0\$ - " + keySpec.name, it)
                    throw it
                }

                is KeyManagementAlgorithm.RsaKeyAlgorithm.Pss -> oaepCrypt(
                    Cipher.ENCRYPT_MODE,
                    request.key,
                    request.data,
                    spec.digest(),
                    spec.mgf()
                )

                is KeyManagementAlgorithm.RsaKeyAlgorithm.Pkcs -> oaepCrypt(
                    Cipher.ENCRYPT_MODE,
                    request.key,
                    request.data,
                    spec.digest(),
                    spec.mgf()
                )

                is KeyManagementAlgorithm.RsaKeyAlgorithm.Custom -> oaepCrypt(
                    Cipher.ENCRYPT_MODE,
                    request.key,
                    request.data,
                    spec.digest(),
                    spec.mgf()
                )
            }
        }.onFailure {
            Logger.log("\$RES1\$", it)
        }.getOrThrow()
    }

    override fun decrypt(request: CryptoParams): CipherResult = SafeRunner.execute {
        runCatching {
            // Decryption mirrors encrypt step by step, with DECRYPT_MODE and CryptoParams.Rsa;
            // only the log tags differ.
            require(request is CryptoParams.Rsa) { ErrorKeys.rsaDecrypt.value() }
            when (val spec = keySpec) {
                is KeyManagementAlgorithm.RsaKeyAlgorithm.Oaep, KeyManagementAlgorithm.RsaKeyAlgorithm.Default -> runCatching {
                    val cipher = spec.primaryCipher().apply {
                        init(Cipher.DECRYPT_MODE, request.key, SecureRandom())
                    }
                    CipherResult(cipher.doFinal(request.data))
                }.recoverCatching {
                    Logger.log("\$RES6\$", it)
                    val fallbackCipher = spec.fallbackCipher(request.key).apply {
                        init(Cipher.DECRYPT_MODE, request.key, SecureRandom())
                    }
                    CipherResult(fallbackCipher.doFinal(request.data))
                }.getOrElse {
                    Logger.log("\$RES2\$ - " + keySpec.name, it)
                    throw it
                }

                is KeyManagementAlgorithm.RsaKeyAlgorithm.Pss -> oaepCrypt(
                    Cipher.DECRYPT_MODE,
                    request.key,
                    request.data,
                    spec.digest(),
                    spec.mgf()
                )

                is KeyManagementAlgorithm.RsaKeyAlgorithm.Pkcs -> oaepCrypt(
                    Cipher.DECRYPT_MODE,
                    request.key,
                    request.data,
                    spec.digest(),
                    spec.mgf()
                )

                is KeyManagementAlgorithm.RsaKeyAlgorithm.Custom -> oaepCrypt(
                    Cipher.DECRYPT_MODE,
                    request.key,
                    request.data,
                    spec.digest(),
                    spec.mgf()
                )
            }
        }.onFailure {
            Logger.log("\$RES3\$", it)
        }.getOrThrow()
    }

    private fun oaepCrypt(
        opmode: Int,
        cryptoKey: Key,
        data: ByteArray,
        digest: DigestAlgorithm,
        mgf: MGF1ParameterSpec
    ): CipherResult = runCatching {
        // Decryption with explicit OAEP parameters is refused on SDK 33 and below
        if (opmode == Cipher.DECRYPT_MODE && platformInfo.sdkInt <= 33) throw UnsupportedOperationException(ErrorKeys.unsupported.value())
        // The parameters combine the spec's digest name, an MGF name from ErrorKeys, the spec's
        // MGF1 settings and the default PSource. Encrypt and decrypt must use the same digest and
        // MGF1 settings, or OAEP unpadding fails.
        val parameters = AlgorithmParameters.getInstance(ErrorKeys.algorithmName.value()).apply {
            init(
                OAEPParameterSpec(
                    digest.algorithm,
                    ErrorKeys.label.value(),
                    mgf,
                    PSource.PSpecified.DEFAULT
                )
            )
        }
        // The parameters are built once and reused for both attempts, so the fallback differs from
        // the primary only in the cipher instance.
        val cipher = runCatching {
            val cipher = keySpec.primaryCipher()
            cipher.init(opmode, cryptoKey, parameters)
            CipherResult(cipher.doFinal(data))
        }.getOrElse {
            // If the fallback fails, the error escapes this getOrElse into the outer runCatching,
            // which logs it with the spec name and rethrows.
            keySpec.fallbackCipher(cryptoKey).apply {
                init(opmode, cryptoKey, parameters)
            }.let { CipherResult(it.doFinal(data)) }
        }
        cipher
    }.onFailure {
        Logger.log("\$RES4\$" + " - " + keySpec.name, it)
    }.getOrThrow()
}
