/*
 * Picks and remembers a working combination of key environment, key type, key-management algorithm
 * and signature algorithm. Construction at once submits computeState to a background executor.
 * Every strategy getter blocks on that Future and either returns the chosen Success or throws when
 * setup failed. computeState either rebuilds the choice from four integer codes in prefs, or
 * probes environments and key types in order and saves the first combination whose key
 * provisioning, signing and encryption or key agreement all work. refresh resubmits the
 * computation, and the recalculate flag in prefs decides whether the saved codes are reused.
 */
package io.codevo.odea.sealmfa

import android.content.Context
import io.codevo.odea.sealmfa.SecurePreferences.PrefKeys
import java.security.KeyPair
import java.security.KeyStore
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import unnamed.Checkpoints
import unnamed.EncryptParams
import unnamed.Environment
import unnamed.ErrorLogger
import unnamed.KeyCipher
import unnamed.KeyProvider
import unnamed.KeyTypes.EcKeyType
import unnamed.KeyTypes.KeyType
import unnamed.KeyTypes.RsaKeyType
import unnamed.Signer
import unnamed.PayloadDecoder
import unnamed.SecureStorage2
import unnamed.SetupMessages
import unnamed.Workers

/**
 * allowFallback enables the prefs-backed Keystore environment, both when probing and when checking
 * for an existing alias.
 */
class SecureKeyManager(
    private val context: Context,
    private val alias: String,
    private val allowFallback: Boolean,
    private val prefs: SecureStorage2
) {
    /**
     * Probed in this order. Keystore is not listed here; it is tried only after both of these fail
     * and only when allowFallback is set.
     */
    private val environments = arrayOf(Environment.Standard.Primary, Environment.Standard.Fallback)
    /**
     * Tried in this order for each environment, and the first type that yields a fully working
     * setup wins. RsaKeyType.Narrow is never probed, though a saved code of 4 still restores it.
     */
    private val keyTypes = arrayOf(EcKeyType.Standard, EcKeyType.Strict, EcKeyType.Compact, RsaKeyType.Wide)

    /**
     * Tried in array order, so Es256 is picked whenever signing with it succeeds.
     */
    private val ecSignatureAlgorithms = arrayOf(
        SigningKey.Ec.Es256,
        SigningKey.Ec.Es384,
        SigningKey.Ec.Es512
    )

    /**
     * Order matters: findEncryptionAlgorithm returns the first entry whose encrypt-decrypt round
     * trip works, starting with Default and ending with Legacy.
     */
    private val encryptionAlgorithms = arrayOf(
        KeyManagementAlgorithm.RsaKeyAlgorithm.Default, KeyManagementAlgorithm.RsaKeyAlgorithm.Alt, KeyManagementAlgorithm.RsaKeyAlgorithm.Strong, KeyManagementAlgorithm.RsaKeyAlgorithm.Weak, KeyManagementAlgorithm.RsaKeyAlgorithm.Legacy
    )

    /**
     * Same first-success rule as the EC list, starting at Rs256.
     */
    private val rsaSignatureAlgorithms = arrayOf(
        SigningKey.Rsa.Rs256, SigningKey.Rsa.Rs384, SigningKey.Rsa.Rs512
    )

    /**
     * Fixed payload used when provisioning the probe key and when test-signing and test-encrypting
     * with it. Only its round-trip equality is checked.
     */
    private val probeData = byteArrayOf(0x01, 0x02, 0x03)

    /**
     * refresh replaces the whole Future, and volatile lets getters on other threads read the
     * newest one. Setup starts as soon as the object is built.
     */
    @Volatile
    private var pending: Future<SetupState> = Workers.executor.submit<SetupState> { computeState() }

    /**
     * Each strategy getter blocks until the background setup finishes. A Failure surfaces as
     * IllegalStateException from resolve.
     */
    @get:Throws(InterruptedException::class, ExecutionException::class)
    val encryptionStrategy: KeyCipher get() = resolve().preferredEncryptionStrategy
    @get:Throws(InterruptedException::class, ExecutionException::class)
    val signatureStrategy: Signer get() = resolve().preferredSignatureStrategy
    @get:Throws(InterruptedException::class, ExecutionException::class)
    val keyGenerationStrategy: KeyProvider get() = resolve().preferredKeyGenerationStrategy
    /**
     * These three also block and throw like the annotated getters, though they declare no
     * exceptions.
     */
    val environment: Environment get() = resolve().preferredEnvironment
    val encryptionAlgorithm: KeyManagementAlgorithm get() = resolve().preferredEncryptionAlgorithm
    val signatureAlgorithm: SigningKey get() = resolve().preferredSignatureAlgorithm

    /**
     * Unlike resolve, these report a Failure state without throwing.
     */
    @get:Throws(InterruptedException::class, ExecutionException::class)
    val failureCause: Throwable? get() = (pending.get() as? SetupState.Failure)?.cause
    @get:Throws(InterruptedException::class, ExecutionException::class)
    val isFailed: Boolean get() = pending.get() is SetupState.Failure

    /**
     * Raw persisted codes. Null means that code was never saved, which makes canRestore false.
     */
    val savedEnvironment: Int? get() = prefs.getIntegerFor(PrefKeys.PREFERRED_ENVIRONMENT.key, false)
    val savedKeyType: Int? get() = prefs.getIntegerFor(PrefKeys.PREFERRED_KEY_TYPE.key, false)
    val savedEncryptionStrategy: Int? get() = prefs.getIntegerFor(PrefKeys.PREFERRED_ENCRYPTION_STRATEGY.key, false)
    val savedSignatureStrategy: Int? get() = prefs.getIntegerFor(PrefKeys.PREFERRED_SIGNATURE_STRATEGY.key, false)

    /**
     * A missing flag counts as false.
     */
    val shouldRecalculate: Boolean get() = prefs.getBooleanFlag(PrefKeys.SHOULD_RECALCULATE.key, false) ?: false
    /**
     * Stores false rather than removing the key. computeState calls this after each successful
     * probe.
     */
    fun clearRecalculateFlag() { prefs.putBoolean(PrefKeys.SHOULD_RECALCULATE.key, false) }

    /**
     * Starts a new setup run, and getters called afterwards wait for it. The previous Future is
     * dropped, not cancelled.
     */
    fun refresh() { pending = Workers.executor.submit<SetupState> { computeState() } }

    /**
     * Unwraps the finished state. A Failure's cause is rethrown wrapped in IllegalStateException,
     * so callers of the strategy getters never receive a Failure object.
     */
    private fun resolve(): SetupState.Success {
        val state = pending.get()
        if (state is SetupState.Failure) throw IllegalStateException(state.cause)
        return state as SetupState.Success
    }

    /**
     * Uses its own numbering, separate from the codes that saveState persists: Legacy is 0 here
     * but saved as 1, and ECDH is 5 here but saved as 0. Any other algorithm throws.
     */
    val encryptionAlgorithmIndex: Int get() = when (encryptionAlgorithm) {
        KeyManagementAlgorithm.RsaKeyAlgorithm.Legacy -> 0
        KeyManagementAlgorithm.RsaKeyAlgorithm.Weak -> 1
        KeyManagementAlgorithm.RsaKeyAlgorithm.Strong -> 2
        KeyManagementAlgorithm.RsaKeyAlgorithm.Alt -> 3
        KeyManagementAlgorithm.RsaKeyAlgorithm.Default -> 4
        KeyManagementAlgorithm.EcdhKeyAlgorithm.Default -> 5
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * Runs on the executor thread. Any Throwable from restoring, probing or saving is logged and
     * turned into a Failure instead of escaping the Future.
     */
    private fun computeState(): SetupState {
        return try {
            // Saved choices are reused unless a recalculation was requested and no key exists yet
            val state = if (canRestore() && (!shouldRecalculate || hasKeystoreAlias())) restoreState()
            else {
                // A probed state is saved, and the recalculate flag cleared, only after
                // resolveState succeeds. A failed probe leaves the earlier codes and the flag
                // untouched.
                Checkpoints.mark("\$CP00\$")
                resolveState().also { saveState(it); clearRecalculateFlag(); Checkpoints.mark("\$CP01\$") }
            }
            state
        } catch (t: Throwable) {
            Checkpoints.error("\$CP08\$", t)
            ErrorLogger.log(PayloadDecoder.decodeObject(SetupMessages.configKey.name, SetupMessages.configKey.type) as String, t)
            SetupState.Failure(t)
        }
    }

    /**
     * All four codes must be present. A partial save forces a full probe.
     */
    private fun canRestore(): Boolean = savedEnvironment != null && savedKeyType != null && savedEncryptionStrategy != null && savedSignatureStrategy != null

    /**
     * Returns the first environment that works, and the Keystore fallback is built fresh from
     * prefs. When nothing works it throws, and computeState records that as Failure.
     */
    private fun resolveState(): SetupState.Success {
        for (env in environments) tryEnvironment(env)?.let { return it }
        Checkpoints.mark("\$CP05\$")
        if (allowFallback) { Checkpoints.mark("\$CP06\$"); tryEnvironment(Environment.Keystore(prefs))?.let { return it } }
        Checkpoints.mark("\$CP07\$")
        throw IllegalStateException(PayloadDecoder.decodeObject(SetupMessages.configKey.name, SetupMessages.configKey.type) as String?)
    }

    /**
     * Returns a Success for the first key type in keyTypes that passes every check, or null after
     * all of them fail. Each continue or caught Throwable moves on to the next key type, and
     * exceptions are reported to Checkpoints and otherwise swallowed.
     */
    private fun tryEnvironment(environment: Environment): SetupState.Success? {
        for (keyType in keyTypes) {
            try {
                // Clears any leftover probe key before provisioning. Its Result is ignored, so a
                // store that cannot be opened does not stop the attempt at this point.
                testEnvironment(environment)
                val strategy: KeyProvider = when(environment) {
                    is Environment.Standard -> KeyStoreProvider(context, environment, keyType)
                    is Environment.Keystore -> KeyEntryGenerator(environment, keyType)
                }
                // A provider that returns no key pair sends the loop to the next key type.
                val keyPair = strategy.provisionKey(KEY_ALIAS, probeData).keyPair ?: continue

                return when(keyType) {
                    is EcKeyType -> {
                        // EC pairs need a working signature algorithm and a self key agreement.
                        // The EciesCipher is used without a round-trip check.
                        val (signer, algorithm) = findSignatureAlgorithm(keyPair, keyType, ecSignatureAlgorithms) ?: continue
                        val agreement = KeyManagementAlgorithm.EcdhKeyAlgorithm.Default
                        if (!canAgree(keyPair, agreement)) continue
                        // Deletes the probe key again, so that only the chosen settings, not the
                        // test key, remain after probing.
                        testEnvironment(environment)
                        SetupState.Success(environment, keyType, strategy, agreement, EciesCipher(), algorithm, signer)
                    }
                    is RsaKeyType -> {
                        // RSA pairs need both a signature algorithm and an encryption algorithm
                        // whose round trip returns probeData.
                        val (signer, algorithm) = findSignatureAlgorithm(keyPair, keyType, rsaSignatureAlgorithms) ?: continue
                        val (cipher, rsaAlgorithm) = findEncryptionAlgorithm(keyPair) ?: continue
                        testEnvironment(environment)
                        SetupState.Success(environment, keyType, strategy, rsaAlgorithm, cipher, algorithm, signer)
                    }
                }
            } catch (e: Throwable) { Checkpoints.error("\$CP09\$", e) }
        }
        return null
    }

    private fun saveState(state: SetupState.Success) {
        // These codes are persisted and must match restoreState exactly. Renumbering breaks
        // restore of existing saved choices. Example: Primary, EcKeyType.Standard, ECDH,
        // SigningKey.Ec.Es256 saves "0 - 2 - 0 - 2".
        val envInt = when (state.preferredEnvironment) {
            is Environment.Standard.Primary -> 0
            is Environment.Standard.Fallback -> 1
            is Environment.Keystore -> 2
        }
        val keyInt = when (state.preferredKey) {
            is EcKeyType.Compact -> 0
            is EcKeyType.Strict -> 1
            is EcKeyType.Standard -> 2
            is RsaKeyType.Wide -> 3
            is RsaKeyType.Narrow -> 4
        }
        val encInt = when (state.preferredEncryptionAlgorithm) {
            is KeyManagementAlgorithm.EcdhKeyAlgorithm.Default -> 0
            is KeyManagementAlgorithm.RsaKeyAlgorithm.Legacy -> 1
            is KeyManagementAlgorithm.RsaKeyAlgorithm.Weak -> 2
            is KeyManagementAlgorithm.RsaKeyAlgorithm.Strong -> 3
            is KeyManagementAlgorithm.RsaKeyAlgorithm.Alt -> 4
            is KeyManagementAlgorithm.RsaKeyAlgorithm.Default -> 5
        }
        val sigInt = when(state.preferredSignatureAlgorithm) {
            is SigningKey.Ec.Es512 -> 0
            is SigningKey.Ec.Es384 -> 1
            is SigningKey.Ec.Es256 -> 2
            is SigningKey.Rsa.Rs512 -> 3
            is SigningKey.Rsa.Rs384 -> 4
            is SigningKey.Rsa.Rs256 -> 5
        }

        // Logs the four codes in the same order they are written below.
        Checkpoints.mark("${"\$CP02\$"} $envInt - $keyInt - $encInt - $sigInt")

        prefs.setLevel(PrefKeys.PREFERRED_ENVIRONMENT.keyName(), envInt)
        prefs.setLevel(PrefKeys.PREFERRED_KEY_TYPE.keyName(), keyInt)
        prefs.setLevel(PrefKeys.PREFERRED_ENCRYPTION_STRATEGY.keyName(), encInt)
        prefs.setLevel(PrefKeys.PREFERRED_SIGNATURE_STRATEGY.keyName(), sigInt)
    }

    /**
     * Rebuilds the Success from the saved codes alone, without provisioning or testing anything.
     * An unknown code throws IllegalStateException, and computeState turns that into a Failure.
     * Example: saved codes 1 - 3 - 5 - 5 give Fallback, RsaKeyType.Wide, RsaKeyAlgorithm.Default
     * and Rs256.
     */
    private fun restoreState(): SetupState.Success {
        Checkpoints.mark("\$CP03\$")
        val savedEnv = savedEnvironment
        val savedKey = savedKeyType
        val savedEnc = savedEncryptionStrategy
        val savedSig = savedSignatureStrategy

        Checkpoints.mark("${"\$CP04\$"} $savedEnv - $savedKey - $savedEnc - $savedSig")

        val environment = when(savedEnv) {
            0 -> Environment.Standard.Primary
            1 -> Environment.Standard.Fallback
            // The Keystore environment is recreated from prefs on each restore.
            2 -> Environment.Keystore(prefs)
            else -> throw IllegalStateException(SetupMessages.invalidEnvironment.message())
        }

        val keyType = when(savedKey) {
            0 -> EcKeyType.Compact
            1 -> EcKeyType.Strict
            2 -> EcKeyType.Standard
            3 -> RsaKeyType.Wide
            4 -> RsaKeyType.Narrow
            else -> throw IllegalStateException(SetupMessages.invalidKeyType.message())
        }

        val encryptionAlgorithm = when(savedEnc) {
            0 -> KeyManagementAlgorithm.EcdhKeyAlgorithm.Default
            1 -> KeyManagementAlgorithm.RsaKeyAlgorithm.Legacy
            2 -> KeyManagementAlgorithm.RsaKeyAlgorithm.Weak
            3 -> KeyManagementAlgorithm.RsaKeyAlgorithm.Strong
            4 -> KeyManagementAlgorithm.RsaKeyAlgorithm.Alt
            5 -> KeyManagementAlgorithm.RsaKeyAlgorithm.Default
            else -> throw IllegalStateException(SetupMessages.invalidEncryption.message())
        }

        // The cipher follows the algorithm family: code 0 yields ECIES, and codes 1 to 5 yield
        // RSA-OAEP.
        val encryptionStrategy = when(encryptionAlgorithm) {
            is KeyManagementAlgorithm.EcdhKeyAlgorithm.Default -> EciesCipher(encryptionAlgorithm)
            is KeyManagementAlgorithm.RsaKeyAlgorithm -> RsaOaepCipher(encryptionAlgorithm)
            else -> throw NoWhenBranchMatchedException()
        }

        val signatureAlgorithm = when(savedSig) {
            0 -> SigningKey.Ec.Es512
            1 -> SigningKey.Ec.Es384
            2 -> SigningKey.Ec.Es256
            3 -> SigningKey.Rsa.Rs512
            4 -> SigningKey.Rsa.Rs384
            5 -> SigningKey.Rsa.Rs256
            else -> throw IllegalStateException(SetupMessages.invalidSignature.message())
        }

        // The signer and key provider come from the restored algorithm and environment, built the
        // same way tryEnvironment builds them.
        val signatureStrategy = when(signatureAlgorithm) {
            is SigningKey.Ec -> EcSigner(signatureAlgorithm)
            is SigningKey.Rsa -> RsaSigner(signatureAlgorithm)
        }

        val keyGenerationStrategy = when(environment) {
            is Environment.Standard -> KeyStoreProvider(context, environment, keyType)
            is Environment.Keystore -> KeyEntryGenerator(environment, keyType)
        }

        return SetupState.Success(environment, keyType, keyGenerationStrategy, encryptionAlgorithm, encryptionStrategy, signatureAlgorithm, signatureStrategy)
    }

    /**
     * True if either construction path can initialise an agreement with the private key and
     * complete one phase against the pair's own public key. The second path is tried only when the
     * first throws.
     */
    private fun canAgree(keyPair: KeyPair, algorithm: KeyManagementAlgorithm.EcdhKeyAlgorithm): Boolean =
        runCatching {
            algorithm.createAgreement().also { it.init(keyPair.private); it.doPhase(keyPair.public, true) }
        }.isSuccess || runCatching {
            algorithm.agreementFor(keyPair.private).also { it.init(keyPair.private); it.doPhase(keyPair.public, true) }
        }.isSuccess

    /**
     * Tries each RSA algorithm in encryptionAlgorithms order, encrypting probeData with the public
     * key and decrypting it with the private key. A mismatch is thrown and caught like any other
     * error, so the loop goes on. Null means no algorithm completed the round trip.
     */
    private fun findEncryptionAlgorithm(keyPair: KeyPair): Pair<KeyCipher, KeyManagementAlgorithm>? {
        for (algorithm in encryptionAlgorithms) {
            try { val a = RsaOaepCipher(algorithm); val e = a.encrypt(EncryptParams.Rsa(probeData, keyPair.public)).bytes; val r = a.decrypt(CryptoParams.Rsa(e, keyPair.private)).bytes; if (r.contentEquals(probeData)) return a to algorithm else { throw IllegalStateException("NM") } } catch (t: Throwable) {}
        }
        return null
    }

    /**
     * Returns the first algorithm whose signer signs probeData without throwing; the signature is
     * not verified. A cast that does not match the key type throws and is caught like any other
     * failure.
     */
    private fun findSignatureAlgorithm(keyPair: KeyPair, keyType: KeyType, algorithms: Array<out SigningKey>): Pair<Signer, SigningKey>? {
        for (algorithm in algorithms) {
            try {
                val s: Signer = when(keyType) {
                    is EcKeyType -> EcSigner(algorithm as SigningKey.Ec)
                    is RsaKeyType -> RsaSigner(algorithm as SigningKey.Rsa)
                }
                s.sign(keyPair.private, probeData)
                return s to algorithm
            } catch (t: Throwable) { }
        }
        return null
    }

    /**
     * Looks for the constructor's alias in the Primary store and, when fallback is allowed, in the
     * prefs-backed Keystore. The Fallback environment is not checked.
     */
    private fun hasKeystoreAlias(): Boolean {
        val checkAlias = { store: KeyStore -> store.containsAlias(this@SecureKeyManager.alias) }
        if (Environment.Standard.Primary.withStore(checkAlias)) return true
        if (allowFallback && Environment.Keystore(prefs).withStore(checkAlias)) return true
        return false
    }

    // Removes the probe key from the environment's key store
    private fun testEnvironment(environment: Environment): Result<Unit> = runCatching { environment.withStore(KeyStoreDeleter); Unit }

    /**
     * Result of one setup run, held by the pending Future.
     */
    sealed interface SetupState {
        /**
         * One chosen combination. The algorithm fields are what saveState encodes, and the
         * strategy fields are what the getters hand out.
         */
        data class Success(
            val preferredEnvironment: Environment,
            val preferredKey: KeyType,
            val preferredKeyGenerationStrategy: KeyProvider,
            val preferredEncryptionAlgorithm: KeyManagementAlgorithm,
            val preferredEncryptionStrategy: KeyCipher,
            val preferredSignatureAlgorithm: SigningKey,
            val preferredSignatureStrategy: Signer
        ) : SetupState { }
        /**
         * Carries the Throwable caught in computeState, which failureCause exposes.
         */
        data class Failure(val cause: Throwable) : SetupState { }
    }

    companion object {
        /**
         * Alias under which probe keys are provisioned, and the one KeyStoreDeleter removes.
         */
        const val KEY_ALIAS = "JkY2JlY2"
    }
}
