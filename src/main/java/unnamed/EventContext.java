package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (DefaultSchemaEncoder): only the members they use.
 */
public class EventContext {
}
