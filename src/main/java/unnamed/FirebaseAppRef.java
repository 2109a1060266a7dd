package unnamed;

/**
 * Lost internal of Firebase ML's model management (the Firebase app a model manager belongs to), written
 * from its callers (ModelManagerHandle): only the members they use.
 */
public interface FirebaseAppRef {
    String getName();
}
