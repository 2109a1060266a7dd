package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FbProtoEncoder): only the members they use.
 */
public final class FbRecord {
}
