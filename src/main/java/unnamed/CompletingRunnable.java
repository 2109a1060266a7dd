package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (CompletingRunnable): only the members they use.
 */
public class CompletingRunnable implements Runnable {
    public CompletingRunnable(ScheduledExecutorDelegate p0, Runnable p1, int p2, Object p3) {
    }

    public void run() {
    }
}
