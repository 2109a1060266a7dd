package unnamed;

/**
 * Lost internal of Firebase ML's model management (a detector's input), written from its callers
 * (ModelManagerHandle, and MlInterpreter as the input its models run on, its ModelInput): only the
 * members they use (none beyond the type).
 */
public interface DetectorInput {
}
