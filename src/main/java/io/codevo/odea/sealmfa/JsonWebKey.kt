package io.codevo.odea.sealmfa

import java.math.BigInteger
import java.security.Key
import java.security.KeyFactory
import java.security.PublicKey
import java.security.interfaces.ECPublicKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.ECPoint
import java.security.spec.ECPrivateKeySpec
import java.security.spec.ECPublicKeySpec
import java.security.spec.RSAPrivateKeySpec
import java.security.spec.RSAPublicKeySpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.Base64Url

/**
 * A JSON Web Key (RFC 7517): an EC or RSA key, public or private, or a symmetric ("oct") key.
 */
class JsonWebKey(val fields: JsonObject) {

    private fun text(name: String): String? = fields[name]?.jsonPrimitive?.content

    private fun number(name: String): BigInteger = BigInteger(1, Base64Url.decode(requireNotNull(text(name)) { name }))

    /** The key it describes: private when it holds "d", a secret key for "oct", else public. */
    fun toKey(): Key = when (text("kty")) {
        "oct" -> SecretKeySpec(Base64Url.decode(requireNotNull(text("k"))), "AES")
        "EC" -> {
            val params = requireNotNull(EcCurve.fromJwkName(text("crv").orEmpty())) { text("crv").orEmpty() }.params()
            val factory = KeyFactory.getInstance("EC")
            if (text("d") != null) factory.generatePrivate(ECPrivateKeySpec(number("d"), params))
            else factory.generatePublic(ECPublicKeySpec(ECPoint(number("x"), number("y")), params))
        }
        "RSA" -> {
            val factory = KeyFactory.getInstance("RSA")
            if (text("d") != null) factory.generatePrivate(RSAPrivateKeySpec(number("n"), number("d")))
            else factory.generatePublic(RSAPublicKeySpec(number("n"), number("e")))
        }
        else -> throw IllegalArgumentException(text("kty").orEmpty())
    }

    fun key(): Key = toKey()

    override fun toString(): String = fields.toString()

    companion object {
        fun parse(text: String): JsonWebKey = JsonWebKey(Json.parseToJsonElement(text).jsonObject)

        /** The public JWK of an EC key on a NIST curve, or of an RSA key. */
        fun fromPublicKey(key: PublicKey): JsonWebKey = JsonWebKey(
            JsonObject(
                when (key) {
                    is ECPublicKey -> {
                        val curve = requireNotNull(EcCurve.fromParams(key.params)) { key.params.toString() }
                        mapOf(
                            "kty" to JsonPrimitive("EC"),
                            "crv" to JsonPrimitive(curve.curveName),
                            "x" to JsonPrimitive(Base64Url.encode(unsigned(key.w.affineX, curve.fieldSize))),
                            "y" to JsonPrimitive(Base64Url.encode(unsigned(key.w.affineY, curve.fieldSize)))
                        )
                    }
                    is RSAPublicKey -> mapOf(
                        "kty" to JsonPrimitive("RSA"),
                        "n" to JsonPrimitive(Base64Url.encode(unsigned(key.modulus, 0))),
                        "e" to JsonPrimitive(Base64Url.encode(unsigned(key.publicExponent, 0)))
                    )
                    else -> throw IllegalArgumentException(key.algorithm)
                }
            )
        )

        /** The unsigned big-endian bytes of the value, left-padded to size. */
        private fun unsigned(value: BigInteger, size: Int): ByteArray {
            val bytes = value.toByteArray().let { if (it.size > 1 && it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it }
            return if (bytes.size >= size) bytes else ByteArray(size - bytes.size) + bytes
        }
    }
}
