package unnamed;

import com.google.firebase.components.ComponentContainer;

/** Makes a plugin from the components a container holds. */
public interface PluginFactory {
    Object createPlugin(ComponentContainer container);
}
