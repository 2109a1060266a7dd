package unnamed;

import android.content.Context;

public final class ComponentFactory {
    /**
     * Builds a component whose provider holds the given name and value pair. No dependencies are
     * declared.
     */
    public static ComponentBuilder<?> createComponent(String name, String value) {
        ComponentDescriptor descriptor = new ComponentDescriptor(name, value);
        ComponentBuilder.Builder builder = ComponentBuilder.builder(Component.class);
        builder.type = 1;
        builder.factory = new ComponentProvider(descriptor);
        return builder.build();
    }

    public static ComponentBuilder<?> createContextComponent(String name, ContextNameProvider<Context> contextNameProvider) {
        ComponentBuilder.Builder builder = ComponentBuilder.builder(Component.class);
        builder.type = 1;
        // Context is declared as a dependency here. The plain variant above declares none.
        builder.add(Dependency.of(Context.class));
        builder.factory = new ContextComponentProvider(name, contextNameProvider);
        return builder.build();
    }

    /**
     * Computes a name from a Context.
     */
    public interface ContextNameProvider<T> {
        String provideName(Context context);
    }
}
