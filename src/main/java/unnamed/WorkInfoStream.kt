package unnamed

/**
 * Lost internal of a bundled library, written from its callers (WorkSpecDao): only the members they use.
 */
interface WorkInfoStream
