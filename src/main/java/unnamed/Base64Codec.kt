package unnamed

import java.nio.charset.StandardCharsets
import java.util.Base64

/**
 * The encodings of a JWS: standard Base64 for certificates (x5c), base64url without padding for
 * the segments; hash gives a text's segment.
 */
object Base64Codec {
    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    @JvmStatic
    fun encodeUrl(bytes: ByteArray): String = Base64Url.encode(bytes)

    @JvmStatic
    fun decodeUrl(text: String): ByteArray = Base64Url.decode(text)

    /** The base64url segment of a text's UTF-8 bytes. */
    @JvmStatic
    fun hash(text: String): String = encodeUrl(text.toByteArray(StandardCharsets.UTF_8))
}
