package unnamed;

/**
 * Lost internal of a bundled library, written from its caller (GeneralUtils): only the members it uses.
 */
public interface CacheWriter {
}
