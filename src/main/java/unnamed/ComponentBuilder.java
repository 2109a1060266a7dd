package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ComponentFactory, ComponentSorter): only the members they use.
 */
public abstract class ComponentBuilder<T> {
    public Object dependencies;
    public int instantiation;
    public Object providedTypes;

    public static ComponentBuilder.Builder builder(Class<?> p0) {
        throw new UnsupportedOperationException();
    }

    public static abstract class Builder {
    }
}
