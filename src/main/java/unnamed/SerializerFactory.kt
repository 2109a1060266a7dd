/*
 * Sealed hierarchy of factories that build a serializer from type-argument serializers. Of the two
 * subclasses shown, one always throws NullPointerException and the other always returns null.
 */
package unnamed

import kotlinx.serialization.KSerializer as Plugin

sealed class SerializerFactory {
    abstract fun createSerializer(typeArgumentsSerializers: List<Plugin<*>>): Plugin<*>?

    class UnsupportedFactory : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<Plugin<*>>): Plugin<*>? {
            throw NullPointerException()
        }
    }

    class NullFactory : SerializerFactory() {
        override fun createSerializer(typeArgumentsSerializers: List<Plugin<*>>): Plugin<*>? = null

        /**
         * Any two NullFactory instances compare equal, whatever their identity.
         */
        override fun equals(other: Any?): Boolean = other is NullFactory

        override fun hashCode(): Int = throw NullPointerException()
    }
}
