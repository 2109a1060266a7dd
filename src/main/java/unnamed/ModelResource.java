package unnamed;

/**
 * Lost internal of Firebase ML's model management (a resource backed by a managed model), written from
 * its callers (ModelManagerHandle, MlInterpreter): only the members they use.
 */
public interface ModelResource<TResult, TInput> {
    ManagedModel getManagedModel();
}
