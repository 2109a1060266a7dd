package io.codevo.odea.sealmfa

import java.nio.charset.StandardCharsets
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import unnamed.Base64Url

/**
 * A JWE's protected header: "alg", "enc", the ephemeral key "epk" of ECDH-ES, "cty", and the party
 * infos "apu"/"apv". serialize gives its base64url JSON, the first segment of the compact form.
 */
class JweHeader(
    val algorithm: JweAlgorithm,
    alg: EncryptionMethod,
    ekey: JsonWebKey? = null,
    val contentType: String? = null,
    val partyUInfo: String? = null,
    val partyVInfo: String? = null
) {
    val encryptionMethod: EncryptionMethod = alg
    val ephemeralKey: JsonWebKey? = ekey

    fun serialize(): String {
        val fields = LinkedHashMap<String, JsonElement>()
        fields["alg"] = Json.encodeToJsonElement(JweAlgorithm.serializer(), algorithm)
        fields["enc"] = Json.encodeToJsonElement(EncryptionMethod.serializer(), encryptionMethod)
        ephemeralKey?.let { fields["epk"] = it.fields }
        contentType?.let { fields["cty"] = JsonPrimitive(it) }
        partyUInfo?.let { fields["apu"] = JsonPrimitive(it) }
        partyVInfo?.let { fields["apv"] = JsonPrimitive(it) }
        return Base64Url.encode(JsonObject(fields).toString().toByteArray(StandardCharsets.UTF_8))
    }

    companion object {
        fun parse(encoded: String): JweHeader {
            val json = Json.parseToJsonElement(String(Base64Url.decode(encoded), StandardCharsets.UTF_8)).jsonObject
            return JweHeader(
                algorithm = Json.decodeFromJsonElement(JweAlgorithm.serializer(), requireNotNull(json["alg"]) { "alg" }),
                alg = Json.decodeFromJsonElement(EncryptionMethod.serializer(), requireNotNull(json["enc"]) { "enc" }),
                ekey = json["epk"]?.jsonObject?.let { JsonWebKey(it) },
                contentType = json["cty"]?.jsonPrimitive?.content,
                partyUInfo = json["apu"]?.jsonPrimitive?.content,
                partyVInfo = json["apv"]?.jsonPrimitive?.content
            )
        }
    }
}
