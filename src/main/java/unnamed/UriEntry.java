package unnamed;

import android.net.Uri;

/**
 * Lost internal of a bundled library, written from its callers (UriMatcher): only the members they use.
 */
public abstract class UriEntry {
    public abstract boolean matches(Uri p0);
}
