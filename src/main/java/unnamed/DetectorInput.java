package unnamed;

/**
 * Lost internal of Firebase ML's model management (a detector's input), written from its callers
 * (ModelManagerHandle): only the members they use (none beyond the type).
 */
public interface DetectorInput {
}
