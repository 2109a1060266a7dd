package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (TaskDispatcher): only the members they use.
 */
public interface dp9 {
    void cancel();

    void onComplete(TrackedTask p0);
}
