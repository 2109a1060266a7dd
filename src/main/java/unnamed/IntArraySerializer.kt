package unnamed

/**
 * Serializer for arrays of unsigned ints backed by an [IntArray].
 */
object IntArraySerializer : PrimitiveArraySerializer<UInt, UnsignedIntArray, IntArrayBuilder>(UIntElementSerializer.instance)
{
    override fun sizeOf(collection: UnsignedIntArray): Int = collection.storage.size
    override fun toBuilder(collection: UnsignedIntArray): IntArrayBuilder =
        IntArrayBuilder(collection.storage)
    
    override fun empty(): UnsignedIntArray = UnsignedIntArray(IntArray(0))
    
    override fun writeContent(encoder: ElementEncoder, value: UnsignedIntArray, size: Int)
    {
        val storage = value.storage
        // Only the first size elements are written, even if storage is longer.
        for (i in 0 until size)
        {
            encoder.encodeInlineElement(descriptor, i).encodeInt(storage[i])
        }
    }
    
    override fun readElement(
        decoder: ElementDecoder,
        index: Int,
        builder: IntArrayBuilder,
        checkIndex: Boolean
    )
    {
        // index chooses which element is decoded. The value itself is appended at
        // builder.position, in the order it arrives.
        val value = decoder.decodeInlineElement(descriptor, index).decodeInt()
        // Capacity is grown before the write, so position++ stays inside buffer.
        builder.ensureCapacity()
        builder.buffer[builder.position++] = value
    }
}
