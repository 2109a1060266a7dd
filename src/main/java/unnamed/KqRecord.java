package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (KqProtoEncoder): only the members they use.
 */
public final class KqRecord {
}
