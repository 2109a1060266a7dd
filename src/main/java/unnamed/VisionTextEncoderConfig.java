/*
 * Registers three text field descriptors for EventMessage2 when the class is initialized, one per
 * field number 1, 2 and 3, each with default int encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class VisionTextEncoderConfig implements ObjectEncoder {
    /**
     * Static initializers run in textual order, so INSTANCE is created before the three
     * registrations below.
     */
    public static final VisionTextEncoderConfig INSTANCE = new VisionTextEncoderConfig();

    static {
        Class<EventMessage2> messageClass = EventMessage2.class;
        IntEncoding encodingA = IntEncoding.DEFAULT;
        // Each TextFieldEncoding carries one field number; the three registrations share the
        // message class and differ only in that number.
        TextFieldEncoding intFieldEncoding = new TextFieldEncoding(1, encodingA);
        DescriptorBuilder2 regF = DescriptorBuilder2.of(messageClass, intFieldEncoding);
        EncoderRegistry.register(regF);
        Class<EventMessage2> messageClassB = EventMessage2.class;
        IntEncoding encodingB = IntEncoding.DEFAULT;
        TextFieldEncoding intFieldEncodingB = new TextFieldEncoding(2, encodingB);
        DescriptorBuilder2 regFB = DescriptorBuilder2.of(messageClassB, intFieldEncodingB);
        EncoderRegistry.register(regFB);
        Class<EventMessage2> messageClassC = EventMessage2.class;
        IntEncoding encodingC = IntEncoding.DEFAULT;
        TextFieldEncoding intFieldEncodingC = new TextFieldEncoding(3, encodingC);
        DescriptorBuilder2 regFC = DescriptorBuilder2.of(messageClassC, intFieldEncodingC);
        EncoderRegistry.register(regFC);
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        VisionTextMessage message = (VisionTextMessage) obj;
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
