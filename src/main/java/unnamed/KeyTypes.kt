package unnamed

import java.math.BigInteger
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.security.spec.RSAKeyGenParameterSpec

/**
 * The device key's types: EC keys on P-256 (Standard), P-384 (Strict) or P-521 (Compact), and RSA
 * keys of 4096 (Wide) or 2048 (Narrow) bits, with the key pair generator's algorithm and spec.
 */
object KeyTypes {
    sealed class KeyType(val algorithm: String, val spec: AlgorithmParameterSpec)

    sealed class EcKeyType(private val curve: String) : KeyType("EC", ECGenParameterSpec(curve)) {
        fun curve(): String = curve

        object Standard : EcKeyType("secp256r1")
        object Strict : EcKeyType("secp384r1")
        object Compact : EcKeyType("secp521r1")
    }

    sealed class RsaKeyType(bits: Int) : KeyType("RSA", RSAKeyGenParameterSpec(bits, RSAKeyGenParameterSpec.F4)) {
        object Wide : RsaKeyType(4096)
        object Narrow : RsaKeyType(2048)
    }
}
