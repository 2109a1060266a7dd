/*
 * Interface of operations taking a Supertype together with a TypeArgument or a
 * TypeArgumentSubstitution. Some operations append into a list supplied by the caller, while the
 * others return a fresh ArrayList. The file-level suppression lets it reference the internal
 * ListBuilder type. The companion holds one shared EMPTY holder that wraps an empty list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.builders.ListBuilder

interface SupertypeCollector {
    fun collectTypeParameters(
        supertype: Supertype,
        type: TypeArgument,
        result: ArrayList<Any?>
    )

    fun getSupertypes(
        supertype: Supertype,
        substitutor: TypeArgumentSubstitution
    ): ArrayList<*>

    fun collectSuperTypes(
        supertype: Supertype,
        type: TypeArgument
    ): ArrayList<*>

    /**
     * Unlike the other appending methods, this one writes into a ListBuilder instead of an
     * ArrayList.
     */
    fun collectTypeArguments(
        supertype: Supertype,
        type: TypeArgument,
        name: MemberKey,
        result: ListBuilder<Any?>
    )

    fun getArguments(
        supertype: Supertype,
        type: TypeArgument
    ): ArrayList<*>

    fun addMember(
        supertype: Supertype,
        substitutor: TypeArgumentSubstitution,
        name: MemberKey,
        result: ArrayList<Any?>
    )

    fun addTypeArgument(
        supertype: Supertype,
        type: TypeArgument,
        name: MemberKey,
        result: ArrayList<Any?>
    )

    companion object {
        val EMPTY = TypeListHolder(emptyList())
    }
}
