package unnamed

import java.math.BigInteger
import java.security.interfaces.ECKey
import java.security.spec.ECParameterSpec
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1Integer
import org.bouncycastle.asn1.ASN1Sequence
import org.bouncycastle.asn1.DERSequence

/**
 * ECDSA signatures between the JCA's DER form (a sequence of r and s) and JOSE's form (r and s as
 * two unsigned big-endian halves of fixed length).
 */
object SignatureConverter {
    @JvmStatic
    fun toJose(der: ByteArray, length: Int): ByteArray {
        val sequence = ASN1Sequence.getInstance(der)
        val half = length / 2
        return fixed(ASN1Integer.getInstance(sequence.getObjectAt(0)).value, half) +
            fixed(ASN1Integer.getInstance(sequence.getObjectAt(1)).value, half)
    }

    @JvmStatic
    fun toDer(jose: ByteArray): ByteArray {
        val half = jose.size / 2
        return DERSequence(ASN1EncodableVector().apply {
            add(ASN1Integer(BigInteger(1, jose.copyOfRange(0, half))))
            add(ASN1Integer(BigInteger(1, jose.copyOfRange(half, jose.size))))
        }).encoded
    }

    /** Whether the key lies on the expected curve. */
    @JvmStatic
    fun matchesCurve(key: ECKey, expected: ECParameterSpec): Boolean =
        key.params.curve == expected.curve && key.params.order == expected.order

    /** Whether a JOSE signature has the curve's length, and r and s both lie in [1, n-1]. */
    @JvmStatic
    fun isWellFormed(signature: ByteArray, length: Int, params: ECParameterSpec): Boolean {
        if (signature.size != length) return false
        val half = length / 2
        val r = BigInteger(1, signature.copyOfRange(0, half))
        val s = BigInteger(1, signature.copyOfRange(half, length))
        return r.signum() > 0 && s.signum() > 0 && r < params.order && s < params.order
    }

    private fun fixed(value: BigInteger, size: Int): ByteArray {
        val bytes = value.toByteArray().let { if (it.size > size && it[0] == 0.toByte()) it.copyOfRange(it.size - size, it.size) else it }
        require(bytes.size <= size) { bytes.size }
        return ByteArray(size - bytes.size) + bytes
    }
}
