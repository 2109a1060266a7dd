package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ImmutableListMap): only the members they use.
 */
public interface ExtensionDescriptor {
    boolean isRepeated();
}
