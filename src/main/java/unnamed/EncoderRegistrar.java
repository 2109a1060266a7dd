/*
 * Singleton ObjectEncoder for EncodedEvent values. When the class loads, its static block
 * registers two protobuf property descriptors with EncoderRegistry, for tags 1 and 2, both using
 * default int encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class EncoderRegistrar implements ObjectEncoder {
    public static final EncoderRegistrar INSTANCE = new EncoderRegistrar();

    static {
        EncoderRegistry.register(DescriptorBuilder2.withProperty(ProtoTag.class, new IntFieldEncoding(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder2.withProperty(ProtoTag.class, new IntFieldEncoding(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        EncodedEvent event = (EncodedEvent) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
