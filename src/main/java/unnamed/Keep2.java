package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (Clock2): only the members they use.
 */
public @interface Keep2 {
}
