/*
 * Holds one shared serializer, INSTANCE. Its class initializer registers three field descriptors
 * for MessageType, tagged 1, 2 and 3, all with default integer encoding. serialize takes its two
 * arguments as a Payload and an EncodingContext.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class DefaultSerializer implements PayloadEncoder
{
    public static final DefaultSerializer INSTANCE = new DefaultSerializer();

    static
    {
        EncoderRegistry.register(DescriptorBuilder.of(MessageType.class, new ProtoFieldTag(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder.of(MessageType.class, new ProtoFieldTag(2, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder.of(MessageType.class, new ProtoFieldTag(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void serialize(Object payload, Object context) throws IOException
    {        
        // Both casts throw ClassCastException if the caller passes objects of other types.
        Payload payloadObject = (Payload) payload;
        EncodingContext encodingContext = (EncodingContext) context;
        
        throw null;
    }
}
