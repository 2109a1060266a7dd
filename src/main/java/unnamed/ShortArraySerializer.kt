/*
 * Serializes a ShortArray as a composite, element by element. Decoding appends each short to a
 * ShortArrayBuilder, while encoding writes the first size elements, each under its index.
 */
package unnamed

/**
 * Serializer for a Kotlin `ShortArray`, written element by element.
 */
internal object ShortArraySerializer : PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(ShortSerializer) {
    override fun ShortArray.getSize(): Int {
        return size
    }

    /**
     * Appends in decode order and does not use index or checkIndex beyond passing index to the
     * decoder.
     */
    override fun readElement(decoder: CompositeDecoder, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeShortElement(descriptor, index))
    }

    /**
     * Seeds the builder with an existing array, so decoded elements can be appended to it.
     */
    override fun ShortArray.toBuilder(): ShortArrayBuilder {
        return ShortArrayBuilder(this)
    }

    override fun empty(): ShortArray = shortArrayOf()

    /**
     * Writes only indices 0 until size, so a size below content.size leaves out the trailing
     * elements.
     */
    override fun writeContent(encoder: CompositeEncoder, content: ShortArray, size: Int) {
        for (i in 0 until size) encoder.encodeShortElement(descriptor, i, content[i])
    }
}
