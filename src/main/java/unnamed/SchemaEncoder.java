/*
 * Provides a shared ValueEncoder for Message values. INSTANCE is created by the first static
 * initializer, and the registrations run right after it. Both happen once, when the class loads,
 * so they are in place before any other class can read INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

/**
 * Encoder for MessageType. The static block registers four property descriptors, with field
 * numbers 1 to 4, each using IntEncoding.DEFAULT.
 */
public final class SchemaEncoder implements ValueEncoder {
    public static final SchemaEncoder INSTANCE = new SchemaEncoder();

    static {
        EncoderRegistry.register(DescriptorBuilder.forProperty(MessageType.class, new EncoderConfig(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder.forProperty(MessageType.class, new EncoderConfig(2, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder.forProperty(MessageType.class, new EncoderConfig(3, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder.forProperty(MessageType.class, new EncoderConfig(4, IntEncoding.DEFAULT)));
    }

    /**
     * Casts the first argument to Message and the second to EncodingContext; any other types fail
     * with ClassCastException.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Message message = (Message) obj;
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
