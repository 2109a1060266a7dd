package unnamed

import java.nio.ByteBuffer
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

object KeyUtils {
    /** The four big-endian bytes of the value. */
    fun intBytes(value: Int): ByteArray = ByteBuffer.allocate(4).putInt(value).array()

    /** A key length in bits as bytes. */
    fun keyLength(bits: Int): Int = bits / 8

    fun generateKey(spec: CipherSpec.Key): SecretKey =
        KeyGenerator.getInstance(spec.algorithm).apply { init(spec.keyLength) }.generateKey()
}
