package unnamed

import java.util.NoSuchElementException

class UByteArray(
    val storage: ByteArray,
) : Collection<l36> {
    /** Returns the number of elements in this array. */
    public override val size: Int get() = storage.size

    /** Creates an iterator over the elements of the array. */
    public override fun iterator(): kotlin.collections.Iterator<l36> = Iterator(storage)

    /** Checks if all elements in the specified collection are contained in this collection of bytes. */
    public override fun containsAll(elements: Collection<l36>): Boolean {
        // The cast avoids a ClassCastException for foreign elements; any non-l36 element gives
        // false, and an empty collection gives true.
        return (elements as Collection<*>).all { it is l36 && storage.contains(it.a) }
    }

    /**
     * Checks if the specified element is contained in this array of bytes.
     */
    public override fun contains(element: l36): Boolean {
        return storage.contains(element.a)
    }

    /**
     * Checks if this array has no elements.
     */
    public override fun isEmpty(): Boolean = storage.isEmpty()

    override fun equals(other: Any?): Boolean {
        // ByteArray == compares references, so only wrappers of the same array instance are equal.
        return other is UByteArray && storage == other.storage
    }

    override fun hashCode(): Int {
        return storage.contentHashCode()
    }

    override fun toString(): String = "UByteArray(storage=${storage.contentToString()})"

    class Iterator(storage: ByteArray) : p36(0) {
        var index = 0
        val storage: ByteArray

        init {
            this.storage = storage
        }

        public override fun hasNext(): Boolean = index < storage.size

        public override fun a(): Byte {
            // Past the end this throws, with the failing index as the message.
            if (index >= storage.size) throw NoSuchElementException(index.toString())
            return storage[index++]
        }
    }
}
