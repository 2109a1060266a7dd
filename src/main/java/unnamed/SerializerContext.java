package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FixedArgSerializer): only the members they use.
 */
public class SerializerContext {
}
