package unnamed;

import android.content.Context;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public class ContextEventHandler {
    public ContextEventHandler(Context p0, HandlerConfig p1) {
    }
}
