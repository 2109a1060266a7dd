package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (AppInstanceIdRunnable): only the members they use.
 */
public abstract class iy8 {
    public Object a;
    public IdClient d;

    public abstract void p();
}
