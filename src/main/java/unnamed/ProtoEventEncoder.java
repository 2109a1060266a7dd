/*
 * Encoder singleton for EventMessage2. Its static block registers six field descriptors, numbered
 * 1 to 6 with default integer encoding, and encode casts its two arguments to ProtoReader and
 * ObjectEncoderContext.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class ProtoEventEncoder implements ObjectEncoder {
    public static final ProtoEventEncoder INSTANCE = new ProtoEventEncoder();

    static {
        // These run in textual order after INSTANCE is created, during class initialization, so
        // the first use of the class runs all six registrations once.
        EncoderRegistry.register(DescriptorBuilder2.forField(EventMessage2.class, new IntFieldEncoding(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder2.forField(EventMessage2.class, new IntFieldEncoding(2, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder2.forField(EventMessage2.class, new IntFieldEncoding(3, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder2.forField(EventMessage2.class, new IntFieldEncoding(4, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder2.forField(EventMessage2.class, new IntFieldEncoding(5, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder2.forField(EventMessage2.class, new IntFieldEncoding(6, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        ProtoReader eventMessage = (ProtoReader) obj;
        ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
        throw null;
    }
}
