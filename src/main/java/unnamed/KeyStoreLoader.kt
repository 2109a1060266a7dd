package unnamed

import java.security.KeyStore

/** Loads the mTLS client key store, with its password; nulls when it can't. */
interface KeyStoreLoader {
    fun loadKeyStore(): Pair<KeyStore?, CharArray?>
}
