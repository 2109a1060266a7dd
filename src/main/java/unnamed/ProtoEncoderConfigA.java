/*
 * Registers two integer field descriptors for MessageType when the class is initialized, one for
 * field number 1 and one for field number 2, both with default int encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class ProtoEncoderConfigA implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so INSTANCE exists before the descriptor
     * registrations in the block below run.
     */
    public static final ProtoEncoderConfigA INSTANCE = new ProtoEncoderConfigA();

    static {
        Class<MessageType> messageClass = MessageType.class;
        IntEncoding encodingA = IntEncoding.DEFAULT;
        // Each descriptor pairs the message class with one field number; the two registrations
        // differ only in that number.
        IntFieldEncoding intFieldEncoding = new IntFieldEncoding(1, encodingA);
        DescriptorBuilder regF = DescriptorBuilder.of(messageClass, intFieldEncoding);
        EncoderRegistry.register(regF);
        Class<MessageType> messageClassB = MessageType.class;
        IntEncoding encodingB = IntEncoding.DEFAULT;
        IntFieldEncoding intFieldEncodingB = new IntFieldEncoding(2, encodingB);
        DescriptorBuilder regFB = DescriptorBuilder.of(messageClassB, intFieldEncodingB);
        EncoderRegistry.register(regFB);
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        VisionCommonMessage message = (VisionCommonMessage) obj;
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
