package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Lost internal of Firebase ML's model management (one model manager per Firebase app, holding its
 * resource manager), written from its callers (ModelManagerHandle): only the members they use.
 */
public final class ModelManager {
    private static final Map<String, ModelManager> INSTANCES = new HashMap<>();

    public final ModelResourceManager resourceManager = new ModelResourceManager();

    public static synchronized ModelManager getInstance(FirebaseAppRef app) {
        ModelManager manager = INSTANCES.get(app.getName());
        if (manager == null) {
            manager = new ModelManager();
            INSTANCES.put(app.getName(), manager);
        }
        return manager;
    }
}
