package unnamed

import android.content.SharedPreferences
import org.json.JSONObject

/**
 * The owner store's settings and records in one preferences file. Each value is kept as text:
 * Base64 of its UTF-8 bytes after the policy's encrypt; reads undo that, decrypting where asked.
 */
class SecureStorage(private val prefs: SharedPreferences) {
    init {
        Sync.getInstance().register(prefs)
    }

    fun contains(key: String): Boolean = prefs.contains(key)

    fun remove(key: String) = prefs.edit().remove(key).apply()

    fun write(key: String, value: String, policy: SafeStorageKey) =
        prefs.edit().putString(key, Codec.encode(policy.encrypt(value.toByteArray(Charsets.UTF_8)))).apply()

    @JvmOverloads
    fun readString(key: String, policy: SafeStorageKey, decrypt: Boolean = true): String? {
        val stored = prefs.getString(key, null) ?: return null
        val bytes = Codec.decode(stored)
        return String(if (decrypt) policy.decrypt(bytes) else bytes, Charsets.UTF_8)
    }

    fun read(key: String, policy: SafeStorageKey): String? = readString(key, policy)

    fun putInt(key: String, value: Int, policy: SafeStorageKey) = write(key, value.toString(), policy)

    fun putBoolean(key: String, value: Boolean, policy: SafeStorageKey) = write(key, value.toString(), policy)

    @JvmOverloads
    fun readInteger(key: String, policy: SafeStorageKey, decrypt: Boolean = true): Int? = readString(key, policy, decrypt)?.toIntOrNull()

    @JvmOverloads
    fun readBoolean(key: String, policy: SafeStorageKey, decrypt: Boolean = true): Boolean? = readString(key, policy, decrypt)?.toBooleanStrictOrNull()

    /** The JSON record under key, or null when there is none. */
    fun first(key: String, policy: SafeStorageKey): JSONObject? = readString(key, policy)?.let { JSONObject(it) }

    fun store(key: String, record: JSONObject, policy: SafeStorageKey) = write(key, record.toString(), policy)
}
