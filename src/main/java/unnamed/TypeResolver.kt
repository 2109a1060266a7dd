/*
 * Interface that maps a KotlinType to a nullable ResolvedType and exposes an isNullable flag.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.types.KotlinType as KotlinTypeRef

interface TypeResolver {
    val isNullable: Boolean
    fun resolveType(type: KotlinTypeRef): ResolvedType?
}
