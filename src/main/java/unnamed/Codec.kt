package unnamed

import android.util.Base64

/** Bytes as text: Base64 for stored values, lowercase hex for digests. */
object Codec {
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    fun stringify(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
