package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Serializers for enums whose entries are written under given names: names[i] is the text of
 * values[i], and a null name stands for the entry's own name.
 */
object EnumSerializers {
    @JvmStatic
    fun <E : Enum<E>> create(serialName: String, values: Array<E>, names: Array<String?>, annotations: Array<Any?>): KSerializer<E> =
        object : KSerializer<E> {
            override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(serialName, PrimitiveKind.STRING)

            private fun nameOf(value: E): String = names[value.ordinal] ?: value.name

            override fun serialize(encoder: Encoder, value: E) = encoder.encodeString(nameOf(value))

            override fun deserialize(decoder: Decoder): E {
                val text = decoder.decodeString()
                return values.firstOrNull { nameOf(it) == text } ?: throw SerializationException("$text is not a value of $serialName")
            }
        }
}
