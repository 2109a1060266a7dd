package unnamed

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.security.KeyPairGenerator
import java.security.KeyStore
import org.bouncycastle.jce.provider.BouncyCastleProvider

/**
 * Where the device key lives: the Android KeyStore, asked for StrongBox first (Primary) and then
 * without (Fallback), or a software key store (BouncyCastle's BKS) kept in the owner store.
 */
sealed class Environment {
    /** Runs block on the loaded store; the software store is saved back afterwards. */
    abstract fun <T> withStore(block: (KeyStore) -> T): T

    sealed class Standard(val strongBox: Boolean) : Environment() {
        override fun <T> withStore(block: (KeyStore) -> T): T =
            block(KeyStore.getInstance(ANDROID_KEY_STORE).apply { load(null) })

        object Primary : Standard(true)
        object Fallback : Standard(false)
    }

    class Keystore(private val prefs: SecureStorage2) : Environment(), KeyVaultStore {
        override fun <T> withStore(block: (KeyStore) -> T): T {
            val store = KeyStore.getInstance(STORE_TYPE, BouncyCastleProvider())
            store.load(prefs.getBytes(STORE_NAME, false)?.let { ByteArrayInputStream(it) }, CharArray(0))
            val result = block(store)
            val out = ByteArrayOutputStream()
            store.store(out, CharArray(0))
            prefs.storeBytes(STORE_NAME, out.toByteArray(), false)
            return result
        }

        override fun generatorFor(keyType: KeyTypes.KeyType): KeyPairGenerator = KeyPairGenerator.getInstance(keyType.algorithm)

        override fun withKeyStore(block: (KeyStore) -> Unit) = withStore(block)

        /** The software store's type, as the attestation reports it. */
        fun keyTag(): String = STORE_TYPE
    }

    companion object {
        const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val STORE_TYPE = "BKS"
        private const val STORE_NAME = "software_keystore"
    }
}
