package unnamed

import java.io.File

/**
 * A directory of byte entries, one file each, written through a storage policy.
 */
class FileStorage(private val directory: File) {
    fun readBytes(entryKey: String, policy: SafeStorageKey): ByteArray? =
        File(directory, entryKey).takeIf { it.isFile }?.let { policy.decrypt(it.readBytes()) }

    fun writeBytes(entryKey: String, value: ByteArray, policy: SafeStorageKey) {
        directory.mkdirs()
        File(directory, entryKey).writeBytes(policy.encrypt(value))
    }

    fun clear() {
        directory.deleteRecursively()
    }
}
