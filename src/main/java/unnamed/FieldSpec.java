package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (EncoderRegistrar2): only the members they use.
 */
public abstract class FieldSpec {
    public static void create(Object p0) {
    }
}
