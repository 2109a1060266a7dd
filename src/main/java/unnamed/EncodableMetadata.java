package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MetadataEncoder): only the members they use.
 */
public class EncodableMetadata {
}
