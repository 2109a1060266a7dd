package unnamed

/**
 * How a content cipher authenticates: GCM's own 16-byte tag, or an HMAC over AAD, IV, ciphertext
 * and AAD length whose first tagLength bytes are the tag (JWE's CBC-HMAC methods).
 */
enum class DigestSpec(val macAlgorithm: String?, val tagLength: Int) {
    GCM(null, 16),
    HS256("HmacSHA256", 16),
    HS384("HmacSHA384", 24),
    HS512("HmacSHA512", 32)
}
