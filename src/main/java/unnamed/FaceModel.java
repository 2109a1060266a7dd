package unnamed;

/**
 * Lost internal of a bundled library, written from its callers (ProtobufAnnotation): only the members they use.
 */
public interface FaceModel {
    Class annotationType();
}
