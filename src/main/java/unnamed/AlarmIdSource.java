package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CallableTask): only the members they use.
 */
public abstract class AlarmIdSource {
    public Object database;
}
