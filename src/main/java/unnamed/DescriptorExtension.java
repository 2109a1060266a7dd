package unnamed;

/**
 * Adds no members of its own. Implementers must satisfy f_2.
 */
public interface DescriptorExtension extends kotlin.reflect.jvm.internal.impl.descriptors.f_2 {}
