package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (FaceSchemaWriter): only the members they use.
 */
public abstract class FaceLogEvent {
}
