package unnamed;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Lost internal of a bundled library, written from its callers (ScheduledRunnableTask): only the members they use.
 */
public abstract class ScheduledExecutorDelegate {
    public ScheduledExecutorService executor;
}
