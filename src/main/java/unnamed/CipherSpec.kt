package unnamed

/**
 * A content cipher: its JCA transformation and the AES key it takes (keyLength in bits).
 */
class CipherSpec(val transformation: String, val keySpec: Key) {
    val algorithmName: String get() = keySpec.algorithm

    val isGcm: Boolean get() = transformation.contains("/GCM/")

    class Key(val algorithm: String, val keyLength: Int)
}
