package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (TypeResolver): only the members they use.
 */
public interface ResolvedType {
}
