package io.codevo.odea.sealmfa

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import java.security.KeyPairGenerator
import unnamed.Environment
import unnamed.KeyAttestation
import unnamed.KeyEntry
import unnamed.KeyProvider
import unnamed.KeyTypes
import unnamed.Label

/**
 * Makes device keys in the Android KeyStore: signing keys that, for RSA, also decrypt and, for
 * EC, also agree keys (API 31+), attested with the given challenge where the platform can.
 */
@Label("AndroidKeyStore")
class KeyStoreProvider(
    private val context: Context,
    private val environment: Environment.Standard,
    private val keyType: KeyTypes.KeyType
) : KeyProvider {

    override fun provisionKey(alias: String, data: ByteArray): KeyEntry {
        val rsa = keyType is KeyTypes.RsaKeyType
        var purposes = KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        if (rsa) purposes = purposes or KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) purposes = purposes or KeyProperties.PURPOSE_AGREE_KEY
        val builder = KeyGenParameterSpec.Builder(alias, purposes)
            .setAlgorithmParameterSpec(keyType.spec)
            .setDigests(KeyProperties.DIGEST_SHA1, KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
        if (rsa) {
            builder.setSignaturePaddings(KeyProperties.SIGNATURE_PADDING_RSA_PKCS1)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP, KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) builder.setAttestationChallenge(data)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && environment.strongBox) builder.setIsStrongBoxBacked(true)
        val generator = KeyPairGenerator.getInstance(keyType.algorithm, Environment.ANDROID_KEY_STORE)
        generator.initialize(builder.build())
        return KeyEntry(alias = alias, keyPair = generator.generateKeyPair())
    }

    /** The key's attestation chain comes with it when the store gives one. */
    override fun sign(alias: String, data: ByteArray): KeyAttestation {
        val keyPair = checkNotNull(provisionKey(alias, data).keyPair) { alias }
        val chain = environment.withStore { it.getCertificateChain(alias) }
            ?: return KeyAttestation.Key(keyPair.public, this)
        return KeyAttestation.Chain(keyPair.public, chain.map { Base64.encodeToString(it.encoded, Base64.NO_WRAP) }, this)
    }
}
