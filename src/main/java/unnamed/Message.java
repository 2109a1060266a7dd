package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (SchemaEncoder, ProtoWriter): only the members they use.
 */
public interface Message {
}
