package io.codevo.odea.sealmfa

import java.security.Key
import java.security.PrivateKey
import java.security.spec.MGF1ParameterSpec
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import org.bouncycastle.jce.provider.BouncyCastleProvider
import unnamed.DigestAlgorithm

/**
 * How a content key reaches the recipient: wrapped with an RSA key, or agreed by ECDH. The RSA
 * variants are named by JWE's "alg" too (Rsa1_5 … RsaOaep512). Where the platform's provider has
 * no cipher or agreement for a key, BouncyCastle's is the fallback.
 */
sealed class KeyManagementAlgorithm(val name: String) {

    sealed class RsaKeyAlgorithm(
        name: String,
        private val transformation: String,
        private val digest: DigestAlgorithm,
        private val mgf: MGF1ParameterSpec
    ) : KeyManagementAlgorithm(name) {
        fun primaryCipher(): Cipher = Cipher.getInstance(transformation)

        fun fallbackCipher(key: Key): Cipher = Cipher.getInstance(transformation, BouncyCastleProvider())

        fun digest(): DigestAlgorithm = digest

        fun mgf(): MGF1ParameterSpec = mgf

        /** Used with the transformation as it stands. */
        sealed class Oaep(name: String, transformation: String, digest: DigestAlgorithm, mgf: MGF1ParameterSpec) :
            RsaKeyAlgorithm(name, transformation, digest, mgf)

        /** Used with explicit OAEP parameters of a SHA-2 digest (Strong: SHA-384). */
        sealed class Pss(name: String, digest: DigestAlgorithm, mgf: MGF1ParameterSpec) :
            RsaKeyAlgorithm(name, OAEP, digest, mgf)

        /** Used with explicit OAEP parameters of a SHA-2 digest (Alt: SHA-512). */
        sealed class Pkcs(name: String, digest: DigestAlgorithm, mgf: MGF1ParameterSpec) :
            RsaKeyAlgorithm(name, OAEP, digest, mgf)

        /** Used with explicit OAEP parameters; no variant uses it yet. */
        sealed class Custom(name: String, digest: DigestAlgorithm, mgf: MGF1ParameterSpec) :
            RsaKeyAlgorithm(name, OAEP, digest, mgf)

        object Legacy : Oaep("RSA1_5", "RSA/ECB/PKCS1Padding", DigestAlgorithm.SHA_1, MGF1ParameterSpec.SHA1)
        object Weak : Oaep("RSA-OAEP", "RSA/ECB/OAEPWithSHA-1AndMGF1Padding", DigestAlgorithm.SHA_1, MGF1ParameterSpec.SHA1)
        object Default : RsaKeyAlgorithm("RSA-OAEP-256", "RSA/ECB/OAEPWithSHA-256AndMGF1Padding", DigestAlgorithm.SHA_256, MGF1ParameterSpec.SHA256)
        object Strong : Pss("RSA-OAEP-384", DigestAlgorithm.SHA_384, MGF1ParameterSpec.SHA384)
        object Alt : Pkcs("RSA-OAEP-512", DigestAlgorithm.SHA_512, MGF1ParameterSpec.SHA512)

        companion object {
            private const val OAEP = "RSA/ECB/OAEPPadding"

            val Rsa1_5: RsaKeyAlgorithm get() = Legacy
            val RsaOaep: RsaKeyAlgorithm get() = Weak
            val RsaOaep256: RsaKeyAlgorithm get() = Default
            val RsaOaep384: RsaKeyAlgorithm get() = Strong
            val RsaOaep512: RsaKeyAlgorithm get() = Alt
        }
    }

    /**
     * The agreement behind ECDH-ES, and what EciesCipher derives its shared secret with.
     */
    sealed class EcdhKeyAlgorithm(name: String) : KeyManagementAlgorithm(name), KeyAgreementProvider {
        fun createAgreement(): KeyAgreement = KeyAgreement.getInstance(AGREEMENT)

        fun agreementFor(key: PrivateKey): KeyAgreement = KeyAgreement.getInstance(AGREEMENT, BouncyCastleProvider())

        override fun provide(): KeyAgreement = createAgreement()

        override fun fallback(key: PrivateKey): KeyAgreement = agreementFor(key)

        object Default : EcdhKeyAlgorithm("ECDH-ES")

        companion object {
            private const val AGREEMENT = "ECDH"

            val EcdhEs: EcdhKeyAlgorithm get() = Default
        }
    }

    interface KeyAgreementProvider {
        fun provide(): KeyAgreement

        fun fallback(key: PrivateKey): KeyAgreement

        companion object {
            val Default: KeyAgreementProvider get() = EcdhKeyAlgorithm.Default
        }
    }
}
