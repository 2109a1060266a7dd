package unnamed

import java.util.Base64

/**
 * Base64url without padding, the encoding of JOSE's compact form.
 */
object Base64Url {
    fun encode(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)

    fun decode(text: String): ByteArray = Base64.getUrlDecoder().decode(text)
}
