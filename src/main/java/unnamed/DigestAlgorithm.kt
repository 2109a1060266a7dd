package unnamed

/**
 * The digest of an OAEP padding, by its JCA name.
 */
enum class DigestAlgorithm(val algorithm: String) {
    SHA_1("SHA-1"),
    SHA_256("SHA-256"),
    SHA_384("SHA-384"),
    SHA_512("SHA-512")
}
