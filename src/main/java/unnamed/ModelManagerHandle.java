package unnamed;

import android.os.Handler;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class ModelManagerHandle<TDetectionResult> implements Closeable
{
    public final ModelManager modelManager;
    public final ModelResource<TDetectionResult, DetectorInput> modelResource;
    
    public ModelManagerHandle(final FirebaseAppRef firebaseApp, final com.google.android.gms.internal.firebase_ml.y0 detector) {
        Preconditions.k(firebaseApp.getName(), "Firebase app name must not be null");
        this.modelResource = (ModelResource<TDetectionResult, DetectorInput>)detector;
        this.modelManager = ModelManager.getInstance(firebaseApp);
        final ModelResourceManager resourceManager = this.modelManager.resourceManager;
        // Registration runs under the resource manager lock, the same lock close takes.
        synchronized (resourceManager) {
            final TagLogger logger = ModelResourceManager.LOGGER;
            logger.debug("Add auto-managed model resource");
            // A resource already present is only logged, so it is registered once however many
            // handles wrap it.
            if (resourceManager.managedResources.contains(detector)) {
                if (logger.isLoggable(4)) {
                    logger.info("The model resource is already registered.");
                }
            }
            else {
                resourceManager.managedResources.add(detector);
                resourceManager.registerResource(detector);
            }
        }
    }
    
    @Override
    public final void close() throws IOException {
        final ModelManager modelManager = this.modelManager;
        final ModelResource<TDetectionResult, DetectorInput> modelResource = this.modelResource;
        final ManagedModel managedModel = modelResource.getManagedModel();
        // Without a managed model there is nothing to release.
        if (managedModel == null) {
            return;
        }
        final ModelResourceManager resourceManager = modelManager.resourceManager;
        synchronized (resourceManager) {
            final ConcurrentHashMap<ManagedModel, ModelOperation> pendingOperations = resourceManager.pendingOperations;
            // One release operation is reused per model, and removing its pending message first
            // leaves at most one queued.
            pendingOperations.putIfAbsent(managedModel, new ModelOperation(resourceManager, managedModel, "OPERATION_RELEASE"));
            final ModelOperation operation = pendingOperations.get(managedModel);
            resourceManager.worker.handler.removeMessages(1, operation);
            final Handler handler = resourceManager.worker.handler;
            handler.sendMessageDelayed(handler.obtainMessage(1, operation), 0L);
        }
    }
}
