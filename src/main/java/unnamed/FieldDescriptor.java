package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (JsonEncoderContext): only the members they use.
 */
public abstract class FieldDescriptor {
    public String name;
}
