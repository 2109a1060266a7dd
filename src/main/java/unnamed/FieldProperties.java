package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (MlKitTextEncoder): only the members they use.
 */
public abstract class FieldProperties {
    public static Object of(Class<?> p0, ProtoFieldTagImpl p1) {
        throw new UnsupportedOperationException();
    }
}
