package unnamed;

import android.content.Context;

/** A PRE step: notes in the debug log which app key the SDK starts with. */
public final class AppKeyTask implements InitTask {
    private final Context context;
    private final String appKey;

    public AppKeyTask(Context context, String appKey) {
        this.context = context;
        this.appKey = appKey;
    }

    @Override
    public void run() {
        SealLog.debug("$AKT$ " + context.getPackageName() + " " + appKey);
    }
}
