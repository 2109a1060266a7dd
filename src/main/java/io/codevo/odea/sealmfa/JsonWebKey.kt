package io.codevo.odea.sealmfa

import java.math.BigInteger
import java.security.AlgorithmParameters
import java.security.Key
import java.security.KeyFactory
import java.security.PublicKey
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.ECGenParameterSpec
import java.security.spec.ECParameterSpec
import java.security.spec.ECPoint
import java.security.spec.ECPrivateKeySpec
import java.security.spec.ECPublicKeySpec
import java.security.spec.RSAPrivateKeySpec
import java.security.spec.RSAPublicKeySpec
import java.util.Base64
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject

/**
 * A JSON Web Key (RFC 7517) of type EC (P-256, P-384, P-521), RSA or oct. With a private part (d)
 * it stands for the private key, else for the public one; an oct key is an AES secret.
 */
class JsonWebKey(
    val kty: String,
    val crv: String? = null,
    val x: String? = null,
    val y: String? = null,
    val n: String? = null,
    val e: String? = null,
    val d: String? = null,
    val k: String? = null,
) {
    /** The Java key this JWK describes. Throws IllegalArgumentException for an unknown type or curve. */
    fun toKey(): Key = when (kty) {
        "EC" -> {
            val params = curveParams(requireNotNull(crv) { "crv" })
            val factory = KeyFactory.getInstance("EC")
            if (d != null) {
                factory.generatePrivate(ECPrivateKeySpec(number(d), params))
            } else {
                factory.generatePublic(ECPublicKeySpec(ECPoint(number(requireNotNull(x) { "x" }), number(requireNotNull(y) { "y" })), params))
            }
        }
        "RSA" -> {
            val factory = KeyFactory.getInstance("RSA")
            val modulus = number(requireNotNull(n) { "n" })
            if (d != null) {
                factory.generatePrivate(RSAPrivateKeySpec(modulus, number(d)))
            } else {
                factory.generatePublic(RSAPublicKeySpec(modulus, number(requireNotNull(e) { "e" })))
            }
        }
        "oct" -> SecretKeySpec(bytes(requireNotNull(k) { "k" }), "AES")
        else -> throw IllegalArgumentException(kty)
    }

    fun key(): Key = toKey()

    companion object {
        private val curves = mapOf("P-256" to "secp256r1", "P-384" to "secp384r1", "P-521" to "secp521r1")

        @JvmStatic
        fun parse(json: String): JsonWebKey {
            val o = JSONObject(json)
            fun opt(name: String): String? = if (o.has(name)) o.getString(name) else null
            return JsonWebKey(o.getString("kty"), opt("crv"), opt("x"), opt("y"), opt("n"), opt("e"), opt("d"), opt("k"))
        }

        @JvmStatic
        fun fromPublicKey(key: PublicKey): JsonWebKey = when (key) {
            is ECPublicKey -> {
                val size = (key.params.curve.field.fieldSize + 7) / 8
                val crv = curves.keys.firstOrNull { curveParams(it).curve == key.params.curve }
                    ?: throw IllegalArgumentException(key.params.toString())
                JsonWebKey("EC", crv = crv, x = text(key.w.affineX, size), y = text(key.w.affineY, size))
            }
            is RSAPublicKey -> JsonWebKey("RSA", n = text(key.modulus, 0), e = text(key.publicExponent, 0))
            else -> throw IllegalArgumentException(key.algorithm)
        }

        private fun curveParams(crv: String): ECParameterSpec {
            val name = curves[crv] ?: throw IllegalArgumentException(crv)
            return AlgorithmParameters.getInstance("EC").run {
                init(ECGenParameterSpec(name))
                getParameterSpec(ECParameterSpec::class.java)
            }
        }

        private fun bytes(text: String): ByteArray = Base64.getUrlDecoder().decode(text)

        private fun number(text: String) = BigInteger(1, bytes(text))

        /** Unsigned big-endian bytes, left-padded to size when size is given, in unpadded base64url. */
        private fun text(value: BigInteger, size: Int): String {
            var raw = value.toByteArray()
            if (raw.size > 1 && raw[0] == 0.toByte()) raw = raw.copyOfRange(1, raw.size)
            if (raw.size < size) raw = ByteArray(size - raw.size) + raw
            return Base64.getUrlEncoder().withoutPadding().encodeToString(raw)
        }
    }
}
