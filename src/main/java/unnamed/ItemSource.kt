package unnamed

import java.util.ServiceLoader

/**
 * Lost internal of a bundled library, written from its callers (ItemRegistry): only the members they use.
 */
object ItemSource {
    /** The [RegistryItem] implementations the class path declares as services. */
    fun createIterator(): Iterator<RegistryItem> =
        ServiceLoader.load(RegistryItem::class.java, RegistryItem::class.java.classLoader).iterator()
}
