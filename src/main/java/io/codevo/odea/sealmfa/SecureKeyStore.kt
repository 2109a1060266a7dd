/*
 * Wraps a platform key store to load, sign with, describe and delete the keys under one default
 * alias and under hashed, prefixed aliases. Every store access goes through
 * keyStoreProvider.environment, and all lookups funnel into loadPrivateKeyEntry, from which the
 * private key, public key, KeyInfo and fingerprint are derived. Signing is handed to the
 * provider's key generation strategy. buildAttestationJson combines the attestation, the
 * certificate chain, key hardware flags and device details into pretty-printed JSON.
 */
package io.codevo.odea.sealmfa

import android.content.Context
import android.os.Build
import android.security.KeyChain
import android.security.keystore.KeyInfo
import android.util.Base64
import java.security.KeyFactory
import java.security.KeyStore
import java.security.PrivateKey
import java.security.PublicKey
import java.security.UnrecoverableKeyException
import java.security.cert.Certificate
import java.security.spec.X509EncodedKeySpec
import unnamed.ConfigKeys
import unnamed.DeviceSettings
import unnamed.ErrorReporter
import unnamed.HashScheme
import unnamed.KeyAttestation
import unnamed.Environment
import unnamed.CipherStore
import unnamed.Label
import unnamed.Logger
import unnamed.PayloadDecoder
import unnamed.ProviderRegistry
import unnamed.toBase64

class SecureKeyStore(
    private val context: Context,
    private val keyStoreProvider: SecureKeyManager,
    private val alias: String,
    private val aliasPrefix: String,
    private val settings: DeviceSettings = DeviceInfo,
) : CipherStore {

    /**
     * Decoded once at construction, so a failed decode or a non-String result makes the
     * constructor throw.
     */
    private val publicKeyClassName: String = PayloadDecoder.decodeObject(ConfigKeys.publicKeyClass.encoded, ConfigKeys.publicKeyClass.offset) as String

    override fun getPrivateKey(): PrivateKey? = loadPrivateKey(alias)

    /**
     * Any failure while reading the chain is logged and turned into null rather than thrown.
     */
    override fun getCertificateChain(alias: String): Array<Certificate>? = keyStoreProvider.environment.withStore { store ->
        runCatching {
            store.getCertificateChain(alias)
        }.onFailure { error ->
            Logger.error("\$KS2\$", error)
        }.getOrNull()
    }

    override fun getDefaultKeyInfo(): KeyInfo? = getKeyInfo(alias)

    override fun getDefaultPublicKey(): PublicKey? = loadPublicKey(alias)

    override fun getDefaultKeyAlias(): String? = getEncodedPublicKey(alias)

    override fun getPublicKeyForAlias(s: String): PublicKey? = loadPublicKey(prefixAlias(s))

    override fun getDefaultCertificateChain(): Array<Certificate>? = getCertificateChain(alias)

    override fun deleteKey(alias: String) = keyStoreProvider.environment.withStore { store ->
        store.deleteEntry(alias)
    }

    override fun signWithDefaultKey(bs: ByteArray): KeyAttestation = signWithKey(alias, bs)

    override fun deleteKeyForAlias(s: String) = deleteKey(prefixAlias(s))

    /**
     * loadPublicKey already swallows lookup errors, so this catch mainly covers fingerprint
     * failures, which are both logged and reported before returning null.
     */
    override fun getEncodedPublicKey(alias: String): String? = runCatching {
        loadPublicKey(alias)?.let { key ->
            PublicKeyHex.publicKeyFingerprint(key)
        }
    }.getOrElse { error ->
        Logger.error("\$KS0\$", error)
        ErrorReporter.report(PayloadDecoder.decodeObject(ConfigKeys.logTag.encoded, ConfigKeys.logTag.offset) as String, error)
        null
    }

    override fun deleteDefaultKey() = deleteKey(alias)

    override fun getEncodedPublicKeyForAlias(s: String): String? = getEncodedPublicKey(prefixAlias(s))

    override fun getPrivateKeyForAlias(s: String): PrivateKey? = loadPrivateKey(prefixAlias(s))

    /**
     * Errors that loadPrivateKey rethrows, and any readKeyInfo failure, end up here and yield
     * null.
     */
    override fun getKeyInfo(alias: String): KeyInfo? = runCatching {
        loadPrivateKey(alias)?.let { privateKey ->
            readKeyInfo(privateKey)
        }
    }.onFailure { error ->
        Logger.error("\$KS1\$", error)
    }.getOrNull()

    /**
     * The result is the configured prefix, then aliasPrefix, then the unpadded, unwrapped Base64
     * of the digest of s. The same s always maps to the same alias, and every result starts with
     * the string that deleteAllKeys matches on.
     */
    override fun prefixAlias(s: String): String = buildString {
        append(ConfigKeys.prefix.value())
        append(aliasPrefix)
        append(Base64.encodeToString(HashScheme.Default.digest(s.toByteArray(Charsets.UTF_8)), Base64.NO_PADDING or Base64.NO_WRAP))
    }

    override fun signWithKey(s: String, bs: ByteArray): KeyAttestation {
        val attestation = keyStoreProvider.keyGenerationStrategy.sign(s, bs)
        // This is null when there is no signer or its class has no Label annotation; it is used
        // only in the log line.
        val deviceBindingName = attestation.signer?.javaClass?.kotlin?.annotations?.filterIsInstance<Label>()?.firstOrNull()?.value
        Logger.info("\$KS3\$ $s - $deviceBindingName")
        return attestation
    }

    override fun encodeAttestation(attestation: KeyAttestation): String = buildAttestationJson(alias, attestation)

    /**
     * Null parts count as empty strings before hashing. The digest is hex-encoded, so a 32-byte
     * digest gives 64 bytes. A result longer than the configured maximum makes check throw
     * IllegalStateException.
     */
    override fun hashAndEncodeAlias(alias: String, part1: String?, part2: String?, part3: String?): ByteArray {
        val hashedAlias = HashScheme.Default.digest(
            alias.plus(part1 ?: "").plus(part2 ?: "").plus(part3 ?: "").toByteArray(Charsets.UTF_8),
        ).toHexString().toByteArray(Charsets.UTF_8)
        check(hashedAlias.size <= (ConfigKeys.maxSize.value() as Number).toInt()) { ConfigKeys.sizeErrorMessage.value().toString() }
        return hashedAlias
    }

    override fun buildAttestationJson(alias: String, attestation: KeyAttestation): String {
        val buildConfig = AttestationPayload.Builder()
        val hasScreenLock = DeviceSecurity.isSecure(context)
        val deviceDetails = AttestationPayload.DeviceDetails(
            hasScreenLock,
            Build.VERSION.RELEASE,
            Build.VERSION.SDK_INT,
            Build.MANUFACTURER,
            Build.MODEL,
            DeviceInfo.playServicesAvailable.value,
            DeviceInfo.playServicesVersion.value,
            DeviceInfo.androidId.value,
            DeviceInfo.imei.value,
        )

        val environment = keyStoreProvider.environment
        // Only the Keystore environment supplies a keyTag, and it also marks keys as not
        // hardware-bound on the pre-M path below.
        val hasCustomKeystore = environment is Environment.Keystore
        if (environment is Environment.Keystore) {
            buildConfig.keyTag = environment.keyTag()
        }

        // An explicit chain in the attestation wins. Otherwise, on API 24 or later, the stored
        // chain is read and each certificate is Base64-encoded. If nothing is stored, the list
        // becomes null rather than empty.
        val certificateChain = when {
            attestation is KeyAttestation.Chain -> attestation.certificates
            settings.sdkInt >= Build.VERSION_CODES.N -> getCertificateChain(alias)?.map { it.encoded.toBase64() }
            else -> emptyList()
        }

        buildConfig.certificates = certificateChain

        // The gate uses settings.sdkInt, not Build.VERSION.SDK_INT, so a custom settings object
        // decides which path runs.
        if (settings.sdkInt >= Build.VERSION_CODES.M) {
            val keyDetails = getKeyInfo(alias)
            // If no KeyInfo can be read, all three hardware flags stay unset.
            if (keyDetails != null) {
                buildConfig.insideSecureHardware = keyDetails.isInsideSecureHardware
                buildConfig.userAuthRequired = keyDetails.isUserAuthenticationRequired
                buildConfig.userAuthEnforced = keyDetails.isUserAuthenticationRequirementEnforcedBySecureHardware
            }
        } else {
            val publicKey = loadPublicKey(alias)
            if (publicKey != null) {
                // If the algorithm is null, the flag stays null.
                buildConfig.insideSecureHardware = publicKey.algorithm?.let { KeyChain.isBoundKeyAlgorithm(it) }
                    ?.and(hasCustomKeystore.not())
            }
        }

        val attestationDetails = AttestationPayload("3.9.8", buildConfig, deviceDetails)
        return PrettyPrintJson.prettyJson.encodeToString(AttestationPayload.serializer(), attestationDetails)
    }

    /**
     * Removes every entry whose alias starts with prefix and leaves all other entries alone.
     */
    fun deleteAliasesWithPrefix(prefix: String) = keyStoreProvider.environment.withStore { store ->
        val aliases = store.aliases()
        while (aliases.hasMoreElements()) {
            val currentAlias = aliases.nextElement()
            if (currentAlias.startsWith(prefix)) {
                store.deleteEntry(currentAlias)
            }
        }
    }

    fun loadPublicKey(alias: String): PublicKey? = runCatching {
        loadPrivateKeyEntry(alias)?.certificate?.publicKey?.let { publicKey ->
            // Re-create the key through a registered provider when its class matches the configured name
            if (publicKey.javaClass.simpleName == publicKeyClassName) {
                // If no provider is registered for the algorithm, the key from the certificate is
                // returned unchanged.
                val provider = ProviderRegistry.providerFor(publicKey.algorithm)
                val pubICKS = provider?.let {
                    KeyFactory.getInstance(publicKey.algorithm, provider)
                        .generatePublic(X509EncodedKeySpec(publicKey.encoded))
                }
                pubICKS ?: publicKey
            } else {
                publicKey
            }
        }
    }.onFailure { error ->
        Logger.error("\$KS4\$ $alias", error)
    }.getOrNull()

    fun readKeyInfo(key: PrivateKey): KeyInfo {
        // The provider name comes from decoded configuration. getKeySpec throws if that provider
        // cannot describe the key, and getKeyInfo catches the throw.
        val keyFactory = KeyFactory.getInstance(key.algorithm, PayloadDecoder.decodeObject(ConfigKeys.keyFactoryProvider.encoded, ConfigKeys.keyFactoryProvider.offset) as String)
        return keyFactory.getKeySpec(key, KeyInfo::class.java)
    }

    fun loadPrivateKey(alias: String): PrivateKey? = runCatching {
        loadPrivateKeyEntry(alias)?.privateKey
    }.onFailure { error ->
        Logger.error("\$KS5\$ $alias", error)
        // Only an unrecoverable key becomes null here; any other error propagates to the caller.
        if (error !is UnrecoverableKeyException) {
            throw error
        }
    }.getOrNull()

    /**
     * Lookup errors are logged and rethrown by getOrThrow. A missing alias, or an entry that is
     * not a PrivateKeyEntry, gives null through the safe cast.
     */
    fun loadPrivateKeyEntry(alias: String): KeyStore.PrivateKeyEntry? {
        val environment = keyStoreProvider.environment
        return runCatching {
            when (environment) {
                is Environment.Keystore -> environment.withStore { store ->
                    val password = KeyStore.PasswordProtection(settings.keyStorePassword.toCharArray())
                    store.getEntry(alias, password)
                }
                is Environment.Standard -> environment.withStore { store ->
                    store.getEntry(alias, null)
                }
            } as? KeyStore.PrivateKeyEntry
        }.onFailure { error ->
            Logger.error("\$KS6\$ $alias", error)
        }.getOrThrow()
    }

    override fun deleteAllKeys() = deleteAliasesWithPrefix("${ConfigKeys.prefix.value()}$aliasPrefix")

    /**
     * The default alias is deleted on its own because it is used directly and may not start with
     * the prefix that deleteAllKeys matches.
     */
    override fun resetKeys() {
        deleteKey(alias)
        deleteAllKeys()
    }
}
