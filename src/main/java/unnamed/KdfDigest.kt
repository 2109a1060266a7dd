package unnamed

import java.security.MessageDigest

/**
 * The Concat KDF of NIST SP 800-56A with SHA-256, as ECDH-ES uses it: rounds of
 * SHA-256(counter, secret, other info), cut to the requested length.
 */
object KdfDigest {
    fun apply(secret: ByteArray, params: KdfParams): ByteArray {
        require(params is KdfParams.Concat)
        val length = KeyUtils.keyLength(params.keyReqLen)
        val otherInfo = ByteArrays.concat(params.otherKey, params.partyInfo.bytes)
        val digest = MessageDigest.getInstance("SHA-256")
        var out = ByteArray(0)
        var counter = 1
        while (out.size < length) {
            digest.update(KeyUtils.intBytes(counter++))
            digest.update(secret)
            digest.update(otherInfo)
            out = ByteArrays.concat(out, digest.digest())
        }
        return out.copyOf(length)
    }
}
