package unnamed;

import android.content.Context;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public class ContextBoundHelper {
    public ContextBoundHelper(Context p0) {
    }
}
