package unnamed

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.types.KotlinType as KotlinTypeRef
import kotlin.reflect.jvm.internal.impl.types.SimpleType as SimpleTypeRef

/**
 * Implementations combine a protobuf type's lower and upper bounds into one flexible type
 * reference.
 */
public interface FlexibleTypeFactory {

    /**
     * Creates a flexible [KotlinTypeRef] from the lower bound and upper bound types given for
     * this protobuf type.
     *
     * @param lowerBound the lowerbound for the flexible type.
     * @param upperBound the upperbound for the flexible type.
     *
     * @return a flexible [KotlinTypeRef] which is described by the bounds [lowerBound] and [upperBound].
     */
    public fun createFlexibleType(
        proto: ProtoBuf.Type,
        flexibleId: String,
        lowerBound: SimpleTypeRef,
        upperBound: SimpleTypeRef
    ): KotlinTypeRef

    /**
     * Fallback for contexts where flexible types must not occur; any call fails.
     */
    public object UnsupportedFlexibleTypeFactory : FlexibleTypeFactory {

        /**
         * Should never be called and will always throw an [IllegalArgumentException].
         */
        override fun createFlexibleType(
            proto: ProtoBuf.Type,
            flexibleId: String,
            lowerBound: SimpleTypeRef,
            upperBound: SimpleTypeRef
        ): KotlinTypeRef {
            // Fails at once instead of returning a made-up type.
            throw IllegalArgumentException("This method should not be used.")
        }
    }
}
