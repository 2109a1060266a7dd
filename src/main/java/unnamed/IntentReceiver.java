package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Lost internal of a bundled library, written from its callers (BroadcastRunnable): only the members they use.
 */
public abstract class IntentReceiver {
    public abstract int handleIntent(Context p0, Intent p1);

    public abstract int handleWrappedIntent(Context p0, Intent p1);
}
