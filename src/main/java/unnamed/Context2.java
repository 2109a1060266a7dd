package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CommandEvaluator): only the members they use.
 */
public abstract class Context2 {
    public abstract Value get(String p0);

    public abstract boolean has(String p0);
}
