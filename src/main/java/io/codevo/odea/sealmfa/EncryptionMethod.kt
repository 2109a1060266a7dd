package io.codevo.odea.sealmfa

import kotlinx.serialization.KSerializer
import unnamed.CipherSpec
import unnamed.DigestSpec

/**
 * The JWE content encryption algorithm ("enc"). label is its name in the header; the CBC-HMAC
 * methods take a key of twice the AES key length.
 */
enum class EncryptionMethod(val label: String, val cipherSpec: CipherSpec, val digestSpec: DigestSpec) {
    AES_128_GCM("A128GCM", gcm(128), DigestSpec.GCM),
    AES_192_GCM("A192GCM", gcm(192), DigestSpec.GCM),
    AES_256_GCM("A256GCM", gcm(256), DigestSpec.GCM),
    AES_128_CBC_HMAC_SHA_256("A128CBC-HS256", cbc(128), DigestSpec.HS256),
    AES_192_CBC_HMAC_SHA_384("A192CBC-HS384", cbc(192), DigestSpec.HS384),
    AES_256_CBC_HMAC_SHA_512("A256CBC-HS512", cbc(256), DigestSpec.HS512);

    companion object {
        private val serializer by lazy(EncryptionMethodDescriptor)

        fun serializer(): KSerializer<EncryptionMethod> = serializer
    }
}

private fun gcm(bits: Int) = CipherSpec("AES/GCM/NoPadding", CipherSpec.Key("AES", bits))

private fun cbc(bits: Int) = CipherSpec("AES/CBC/PKCS5Padding", CipherSpec.Key("AES", bits))
