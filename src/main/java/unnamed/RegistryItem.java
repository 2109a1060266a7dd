package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ItemRegistry): only the members they use.
 */
public interface RegistryItem {
}
