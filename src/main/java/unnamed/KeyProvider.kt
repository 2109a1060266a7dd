package unnamed

/**
 * Makes the device's keys in one key store environment.
 */
interface KeyProvider {
    /** Creates a key pair under alias; data is the attestation challenge where the store takes one. */
    fun provisionKey(alias: String, data: ByteArray): KeyEntry

    /** Creates the key under alias with data as challenge, and describes it. */
    fun sign(alias: String, data: ByteArray): KeyAttestation {
        val keyPair = checkNotNull(provisionKey(alias, data).keyPair) { alias }
        return KeyAttestation.Key(keyPair.public, this)
    }
}
