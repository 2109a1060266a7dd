package unnamed

import java.security.KeyPairGenerator
import java.security.KeyStore

/** A software key store: generators for its key types, and access to the loaded store. */
interface KeyVaultStore {
    fun generatorFor(keyType: KeyTypes.KeyType): KeyPairGenerator

    fun withKeyStore(block: (KeyStore) -> Unit)
}
