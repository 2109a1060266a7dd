/*
 * Value encoder for Message2 values that casts the incoming message and context to their expected
 * types. Its static initializer runs once when the class first loads and builds field specs for
 * MessageType tags 1 through 10, all with the default integer encoding. Callers share the single
 * instance instead of creating new ones.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class EncoderRegistrar2 implements ValueEncoder {

    /**
     * Shared singleton, since the class keeps no per-instance state.
     */
    public static final EncoderRegistrar2 instance = new EncoderRegistrar2();

    // Field descriptors for tags 1 to 10, each with the default encoding.
    static {
        FieldSpec.create(PropertyMap.of(MessageType.class, new MessageTypeValue(1, IntEncoding.DEFAULT)));
        FieldSpec.create(PropertyMap.of(MessageType.class, new MessageTypeValue(2, IntEncoding.DEFAULT)));
        FieldSpec.create(PropertyMap.of(MessageType.class, new MessageTypeValue(3, IntEncoding.DEFAULT)));
        FieldSpec.create(PropertyMap.of(MessageType.class, new MessageTypeValue(4, IntEncoding.DEFAULT)));
        FieldSpec.create(PropertyMap.of(MessageType.class, new MessageTypeValue(5, IntEncoding.DEFAULT)));
        FieldSpec.create(PropertyMap.of(MessageType.class, new MessageTypeValue(6, IntEncoding.DEFAULT)));
        FieldSpec.create(PropertyMap.of(MessageType.class, new MessageTypeValue(7, IntEncoding.DEFAULT)));
        FieldSpec.create(PropertyMap.of(MessageType.class, new MessageTypeValue(8, IntEncoding.DEFAULT)));
        FieldSpec.create(PropertyMap.of(MessageType.class, new MessageTypeValue(9, IntEncoding.DEFAULT)));
        FieldSpec.create(PropertyMap.of(MessageType.class, new MessageTypeValue(10, IntEncoding.DEFAULT)));
    }


    @Override
    public final void encode(Object message, Object context) throws IOException {
        // Both casts throw ClassCastException when given any other message or context type.
        Message2 message1 = (Message2) message;
        EncodingContext msgCtx = (EncodingContext) context;
        throw null;
    }
}
