/*
 * Process-wide holder of ML Kit's component registry. getInstance checks, under a static lock,
 * that the static instance has been set and returns it, and getComponent looks up a component by
 * class in this object's registry.
 */
package unnamed;

import android.content.Context;

public final class MlKitContext {
    public static final Object lock = new Object();
    public static MlKitContext instance;
    public ComponentRegistry components;

    public static MlKitContext getInstance() {
        MlKitContext mlKitContext;
        synchronized (lock) {
            StateChecks.checkState(instance != null, "MlKitContext has not been initialized");
            mlKitContext = instance;
            StateChecks.checkNotNull(mlKitContext);
        }
        return mlKitContext;
    }

    public final <T> T getComponent(Class<T> cls) {
        // Compared against the static instance, so an object that is no longer that instance is
        // refused even though callers may still hold it.
        StateChecks.checkState(instance == this, "MlKitContext has been deleted");
        StateChecks.checkNotNull(this.components);
        return (T) this.components.get(cls);
    }

    public final Context getApplicationContext() {
        return getComponent(Context.class);
    }
}
