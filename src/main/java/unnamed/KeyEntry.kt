package unnamed

import java.security.KeyPair

/** A provisioned key: its alias, key pair and store, or a Failed status without them. */
class KeyEntry(
    val alias: String? = null,
    val keyPair: KeyPair? = null,
    val keyVaultStore: KeyVaultStore? = null,
    val status: KeyEntryStatus = KeyEntryStatus.Created
)
