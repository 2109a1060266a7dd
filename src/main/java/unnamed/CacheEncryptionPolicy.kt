package unnamed

/** The policy of settings and unencrypted entries: the bytes are kept as they are. */
class CacheEncryptionPolicy : SafeStorageKey {
    override fun encrypt(data: ByteArray): ByteArray = data

    override fun decrypt(data: ByteArray): ByteArray = data
}
