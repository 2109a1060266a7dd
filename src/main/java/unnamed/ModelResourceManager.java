package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Lost internal of Firebase ML's model management (the model resources it manages and the operations
 * pending on their models, run by its worker's handler), written from its callers
 * (ModelManagerHandle): only the members they use; how a resource is registered no caller tells.
 */
public class ModelResourceManager {
    public static final TagLogger LOGGER = new TagLogger("ModelResourceManager");

    public final Set<Object> managedResources = new HashSet<>();
    public final ConcurrentHashMap<ManagedModel, ModelOperation> pendingOperations = new ConcurrentHashMap<>();
    public final Worker worker = new Worker();

    public void registerResource(Object resource) {
        throw new UnsupportedOperationException();
    }

    /** The worker the operations are posted to. */
    public static final class Worker {
        public final Handler handler = new Handler(Looper.getMainLooper());
    }
}
