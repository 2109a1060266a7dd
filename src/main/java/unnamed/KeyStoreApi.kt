package unnamed

import android.security.keystore.KeyInfo
import java.security.PrivateKey
import java.security.PublicKey
import java.security.cert.Certificate

/**
 * The device key store: the device key (the default alias) and keys kept under aliases derived
 * from a name, their signatures and the attestation JSON that describes them.
 */
interface KeyStoreApi {
    fun getPrivateKey(): PrivateKey?
    fun getCertificateChain(alias: String): Array<Certificate>?
    fun getDefaultKeyInfo(): KeyInfo?
    fun getDefaultPublicKey(): PublicKey?
    fun getDefaultKeyAlias(): String?
    fun getPublicKeyForAlias(s: String): PublicKey?
    fun getDefaultCertificateChain(): Array<Certificate>?
    fun deleteKey(alias: String)
    fun signWithDefaultKey(bs: ByteArray): KeyAttestation
    fun deleteKeyForAlias(s: String)
    fun getEncodedPublicKey(alias: String): String?
    fun deleteDefaultKey()
    fun getEncodedPublicKeyForAlias(s: String): String?
    fun getPrivateKeyForAlias(s: String): PrivateKey?
    fun getKeyInfo(alias: String): KeyInfo?
    fun prefixAlias(s: String): String
    fun signWithKey(s: String, bs: ByteArray): KeyAttestation
    fun encodeAttestation(attestation: KeyAttestation): String
    fun hashAndEncodeAlias(alias: String, part1: String?, part2: String?, part3: String?): ByteArray
    fun buildAttestationJson(alias: String, attestation: KeyAttestation): String
    fun deleteAllKeys()
    fun resetKeys()
}
