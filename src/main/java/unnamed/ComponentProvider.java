package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.util.List;

/**
 * Lost internal of Firebase's components (how the components of a registrar are taken), written
 * from its callers (WebViewComponentRegistrar): only the members they use.
 */
public interface ComponentProvider {
    List getComponents(ComponentRegistrar registrar);
}
