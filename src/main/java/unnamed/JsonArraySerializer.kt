/*
 * Serializes and deserializes a JsonArray by handing the work to an element-list serializer over
 * JsonElementSerializer.a. Before delegating, it calls the encoder's or decoder's JSON accessor.
 * Its descriptor forwards element lookups to an inner list descriptor but fixes the serial name,
 * LIST kind, empty annotations and non-nullable, non-inline flags.
 */
package unnamed

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElementSerializer

/**
 * Serializer of [JsonArray].
 */
public object JsonArraySerializer : Plugin<JsonArray> {
    override val descriptor: SerialDescriptor = JsonArrayDescriptor

    override fun serialize(encoder: Encoder, value: JsonArray) {
        encoder.asJsonOutput()
        ElementListSerializer(JsonElementSerializer.a).serialize(encoder, value)
    }

    override fun deserialize(decoder: Decoder): JsonArray {
        decoder.asJsonInput()
        // The decoded element list is wrapped in a new JsonArray, while serialize passes value to
        // the list serializer directly.
        return JsonArray(ElementListSerializer(JsonElementSerializer.a).deserialize(decoder))
    }

    /**
     * List descriptor of JSON elements that reports the [JsonArray] serial name.
     */
    object JsonArrayDescriptor : SerialDescriptor {
        override val serialName: String = "kotlinx.serialization.json.JsonArray"
        val listDescriptor = ElementListDescriptor(JsonElementSerializer.a.descriptor)

        override val isNullable: Boolean
            get() = false

        override fun getElementIndex(name: String): Int = listDescriptor.getElementIndex(name)

        override val elementsCount: Int
            get() = listDescriptor.elementsCount

        /**
         * Element names are positions written as text, so index 2 is named "2".
         */
        override fun getElementName(index: Int): String = index.toString()

        override fun getElementAnnotations(index: Int): List<Annotation> = listDescriptor.getElementAnnotations(index)

        override fun getElementDescriptor(index: Int): SerialDescriptor = listDescriptor.getElementDescriptor(index)

        override val annotations: List<Annotation>
            get() = emptyList()

        override val kind: SerialKind
            get() = StructureKind.LIST

        /**
         * The inner descriptor is still consulted for the index, but every element is reported as
         * required.
         */
        override fun isElementOptional(index: Int): Boolean {
            listDescriptor.isElementOptional(index)
            return false
        }

        override val isInline: Boolean
            get() = false
    }
}
