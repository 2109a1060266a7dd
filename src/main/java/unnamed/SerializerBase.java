package unnamed;

/** Base of the serializers. */
public abstract class SerializerBase {
}
