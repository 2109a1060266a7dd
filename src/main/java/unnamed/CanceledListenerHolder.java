package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ReleaseTask): only the members they use.
 */
public abstract class CanceledListenerHolder {
    public final Object lock = new Object();
    public com.google.android.gms.tasks.OnCanceledListener listener;
}
