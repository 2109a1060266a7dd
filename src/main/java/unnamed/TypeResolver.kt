package unnamed

interface TypeResolver {
    val isNullable: Boolean
    /**
     * A null result means the given type could not be resolved.
     */
    fun resolveType(type: KotlinTypeRef): ResolvedType?
}
