package unnamed;

import java.util.concurrent.ScheduledFuture;

/**
 * Lost internal of a bundled library, written from its callers (ScheduledRunnableTask): only the members they use.
 */
public interface Dispatcher {
    ScheduledFuture addCompleter(Dispatcher.Completer p0);

    public static abstract class Completer {
    }

    public static interface Resolver {
        ScheduledFuture addCompleter(Dispatcher.Completer p0);
    }
}
