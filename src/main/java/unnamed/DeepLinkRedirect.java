package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the given deep-link intent again, from a context that outlives the finishing activity.
 */
public final class DeepLinkRedirect implements Runnable {
    public final Context context;
    public final Intent intent;

    public DeepLinkRedirect(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }
}
