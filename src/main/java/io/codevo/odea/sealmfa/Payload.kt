package io.codevo.odea.sealmfa

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/** A JWS payload: a JSON object, serialized as itself. */
@Serializable(with = Payload.Serializer::class)
open class Payload(val json: JsonObject) {
    object Serializer : KSerializer<Payload> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun serialize(encoder: Encoder, value: Payload) = encoder.encodeSerializableValue(JsonObject.serializer(), value.json)

        override fun deserialize(decoder: Decoder): Payload = Payload(decoder.decodeSerializableValue(JsonObject.serializer()))
    }
}
