/*
 * Provides one shared ObjectEncoder instance. When the class is initialized, it registers four
 * integer field descriptors for EventMessage2 with EncoderRegistry. encode receives an
 * EncodedObject and an EncodingContext as plain Object parameters and casts them to those types.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class ProtoEncoderConfig2 implements ObjectEncoder {

    /**
     * Static fields and the static block initialize in the order they appear in the source, so
     * this instance exists before the registrations run. Both happen on the class's first use.
     */
    public static final ProtoEncoderConfig2 instance = new ProtoEncoderConfig2();

    // Registers the descriptors for the four integer fields of the message.
    static {
        // Each call builds one descriptor for EventMessage2 from a field number and
        // IntEncoding.DEFAULT; the four calls use the numbers 1 to 4.
        EncoderRegistry.register(DescriptorBuilder2.build(EventMessage2.class,new IntFieldEncoding(1, IntEncoding.DEFAULT)));

        EncoderRegistry.register(DescriptorBuilder2.build(EventMessage2.class,new IntFieldEncoding(2, IntEncoding.DEFAULT)));

        EncoderRegistry.register(DescriptorBuilder2.build(EventMessage2.class, new IntFieldEncoding(3, IntEncoding.DEFAULT)));

        EncoderRegistry.register(DescriptorBuilder2.build(EventMessage2.class, new IntFieldEncoding(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Arguments of the wrong type fail here with a ClassCastException.
        EncodedObject encodedObject = (EncodedObject) obj;
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
