package unnamed;

import android.content.Context;

/**
 * Lost internal of a bundled library, written from its callers (ContextCallable): only the members they use.
 */
public abstract class RequestWorker {
    public static Object fetch(String p0, Context p1, RequestSpec p2, int p3) {
        throw new UnsupportedOperationException();
    }
}
