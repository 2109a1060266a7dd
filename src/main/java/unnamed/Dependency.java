package unnamed;

import android.content.Context;

/**
 * Lost internal of a bundled library, written from its callers (ComponentFactory, ComponentSorter): only the members they use.
 */
public abstract class Dependency {
    public int injection;
    public int requirement;
    public ComponentType<?> type;

    public static Object of(Class<?> p0) {
        throw new UnsupportedOperationException();
    }
}
