package io.codevo.odea.sealmfa

import java.nio.charset.StandardCharsets
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.Base64Url

/**
 * A JWS's protected header: "alg", "typ", the signer's public key "jwk" or its certificate chain
 * "x5c". encoded is its base64url JSON, the first segment of the compact form.
 */
class JwsHeader @JvmOverloads constructor(
    val algorithm: JwsAlgorithm,
    val type: String? = null,
    val jsonWebKey: JsonWebKey? = null,
    val certificates: List<String>? = null
) {
    val encoded: String by lazy {
        val fields = LinkedHashMap<String, JsonElement>()
        fields["alg"] = Json.encodeToJsonElement(JwsAlgorithm.serializer(), algorithm)
        type?.let { fields["typ"] = JsonPrimitive(it) }
        jsonWebKey?.let { fields["jwk"] = it.fields }
        certificates?.let { chain -> fields["x5c"] = JsonArray(chain.map { JsonPrimitive(it) }) }
        Base64Url.encode(JsonObject(fields).toString().toByteArray(StandardCharsets.UTF_8))
    }

    companion object {
        fun parse(encoded: String): JwsHeader {
            val json = Json.parseToJsonElement(String(Base64Url.decode(encoded), StandardCharsets.UTF_8)).jsonObject
            return JwsHeader(
                algorithm = Json.decodeFromJsonElement(JwsAlgorithm.serializer(), requireNotNull(json["alg"]) { "alg" }),
                type = json["typ"]?.jsonPrimitive?.content,
                jsonWebKey = json["jwk"]?.jsonObject?.let { JsonWebKey(it) },
                certificates = json["x5c"]?.jsonArray?.map { it.jsonPrimitive.content }
            )
        }
    }
}
