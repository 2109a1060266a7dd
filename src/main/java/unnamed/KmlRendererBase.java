package unnamed;

import android.content.Context;

/**
 * Lost internal of a bundled library, written from its callers (KmlInfoWindowAdapter): only the members they use.
 */
public abstract class KmlRendererBase {
    public Context context;
}
