package unnamed;

/**
 * Lost internal of Firebase ML's model management (an operation on a managed model, such as its
 * release), written from its callers (ModelManagerHandle): only the members they use; what it does
 * when run no caller tells.
 */
public final class ModelOperation implements Runnable {
    public final ModelResourceManager manager;
    public final ManagedModel model;
    public final String operation;

    public ModelOperation(ModelResourceManager manager, ManagedModel model, String operation) {
        this.manager = manager;
        this.model = model;
        this.operation = operation;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException();
    }
}
