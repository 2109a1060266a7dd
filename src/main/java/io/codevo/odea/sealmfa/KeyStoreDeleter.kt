/*
 * Removes the shared probe-key alias from a key store, doing nothing when the alias is absent.
 */
package io.codevo.odea.sealmfa

import java.security.KeyStore

object KeyStoreDeleter : (KeyStore) -> Unit {
    override fun invoke(store: KeyStore) { if (store.containsAlias(SecureKeyManager.KEY_ALIAS)) store.deleteEntry(SecureKeyManager.KEY_ALIAS) }
}
