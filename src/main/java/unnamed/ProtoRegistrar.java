/*
 * Encoder singleton whose class initialization registers three descriptors for the ProtobufTag
 * type in EncoderRegistry, with tag numbers 1, 2 and 3, each using the default integer encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class ProtoRegistrar implements ValueEncoder {
    /**
     * INSTANCE is created first and the static block runs right after, both once, when the class
     * is first initialized.
     */
    public static final ProtoRegistrar INSTANCE = new ProtoRegistrar();

    static {
        final Class<ProtobufTag> tagType = ProtobufTag.class;
        final IntEncoding encoding = IntEncoding.DEFAULT;
        // Registration follows the tag numbers in order: 1 here, then 2 and 3 below.
        EncoderRegistry.register(DescriptorBuilder.of(tagType, new ProtobufTagValue(1, encoding)));
        final Class<ProtobufTag> tagType2 = ProtobufTag.class;
        final IntEncoding encoding2 = IntEncoding.DEFAULT;
        EncoderRegistry.register(DescriptorBuilder.of(tagType2, new ProtobufTagValue(2, encoding2)));
        final Class<ProtobufTag> tagType3 = ProtobufTag.class;
        final IntEncoding encoding3 = IntEncoding.DEFAULT;
        EncoderRegistry.register(DescriptorBuilder.of(tagType3, new ProtobufTagValue(3, encoding3)));
    }

    @Override
    public final void encode(Object o, final Object o2) throws IOException {
        final EncodedMessage message = (EncodedMessage)o;
        final EncoderContext encoderContext = (EncoderContext)o2;
        throw null;
    }
}
