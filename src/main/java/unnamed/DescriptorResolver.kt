package unnamed

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Looks up descriptors by key or by owner.
 */
interface DescriptorResolver {
    fun findDescriptor(key: Key): Descriptor?
    fun findDescriptors(owner: Owner): Collection<Descriptor>?
    fun hasMember(owner: Owner, name: Name): Boolean

}
