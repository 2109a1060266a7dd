package unnamed;

/**
 * Lost internal of Firebase ML's model management (a model it loads and releases), written from its
 * callers (ModelManagerHandle): only the members they use (none beyond the type).
 */
public interface ManagedModel {
}
