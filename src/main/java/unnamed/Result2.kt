/*
 * Wraps any value with equality based on that value, where a Closed value marks a failure that
 * carries its exception. exceptionOrNull reads that exception back out of a raw value.
 */
package unnamed

class Result2<out T> (@JvmField val value: Any?) {

    open class Failed {
        override fun toString(): String = "Failed"
    }

    class Closed(@JvmField val exception: Throwable?) : Failed() {
        /**
         * Equality and hash follow only the exception, so two Closed values with a null exception
         * are equal.
         */
        override fun equals(other: Any?): Boolean = other is Closed && exception == other.exception

        override fun hashCode(): Int = exception?.hashCode() ?: 0

        override fun toString(): String = "Closed($exception)"
    }

    companion object {
        @JvmField
        val FAILURE = Failed()

        /**
         * Only Closed gives an exception; FAILURE and every other value give null.
         */
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? = when (value) {
            is Closed -> value.exception
            else -> null
        }
    }

    override fun equals(other: Any?): Boolean = other is Result2<*> && value == other.value

    /**
     * A null value hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = when {
        // A plain Failed such as FAILURE is not a Closed, so it prints as Value(Failed).
        value is Closed -> value.toString()
        else -> "Value($value)"
    }
}
