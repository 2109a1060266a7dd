/*
 * Serializer that passes the fixed value 1, with its context, to the base.
 */
package unnamed;

public final class FixedArgSerializer extends ContextSerializerBase {
    public FixedArgSerializer(SerializerContext context) {
        super(1, context);
    }
}
