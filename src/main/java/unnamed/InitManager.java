package unnamed;

import android.content.Context;

/**
 * Made by the Octopus init provider at app start: it keeps the application context and the
 * process's event bus, which the SDK built later shares.
 */
public final class InitManager {
    public final Context context;
    public final EventBus eventBus;

    public InitManager(Context context, EventBus eventBus) {
        this.context = context.getApplicationContext();
        this.eventBus = eventBus;
    }
}
