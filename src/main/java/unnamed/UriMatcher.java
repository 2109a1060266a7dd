/*
 * Tests entries against a fixed Uri. matchesUri casts its argument to UriEntry, so any other type
 * throws ClassCastException.
 */
package unnamed;

import android.net.Uri;

public final class UriMatcher {
    public final Uri uri;

    public UriMatcher(Uri uri) {
        this.uri = uri;
    }

    public final boolean matchesUri(Object obj) {
        UriEntry entry = (UriEntry) obj;
        return entry.matches(
                this.uri);
    }
}
