package unnamed

/**
 * Registry holding a static collection of [RegistryItem] instances
 */
public object ItemRegistry {

    /**
     * The collection of [RegistryItem] objects read from [ItemSource]
     */
    public val items: Collection<RegistryItem> =
            ItemSource.createIterator().asSequence().toList()
}
