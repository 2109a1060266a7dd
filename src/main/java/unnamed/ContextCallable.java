package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Captures the fetch arguments so RequestWorker.fetch can run later as a Callable, for example on
 * an executor.
 */
public final class ContextCallable implements Callable
{
    public final int flags;
    public final Context context;
    public final String key;
    public final RequestSpec request;
    
    public ContextCallable(final String key, final Context context, final RequestSpec request, final int flags) {
        this.key = key;
        this.context = context;
        this.request = request;
        this.flags = flags;
    }
    
    @Override
    public final Object call() throws Exception {
        return RequestWorker.fetch(this.key, this.context, this.request, this.flags);
    }
}
