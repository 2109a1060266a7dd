package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (AppInstanceIdRunnable): only the members they use.
 */
public abstract class t59 {
    public void L(String p0, wm7 p1) {
    }
}
