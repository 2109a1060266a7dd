/*
 * A singleton encoder whose class initialization registers a descriptor for MessageType in
 * EncoderRegistry, using field number 1 and the default integer encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class VisionCommonEncoder implements ObjectEncoder {
    /**
     * Static initializers run in source order, so INSTANCE exists before the registration below
     * runs.
     */
    public static final VisionCommonEncoder INSTANCE = new VisionCommonEncoder();

    static {
        Class<MessageType> messageClass = MessageType.class;
        IntEncoding encoding = IntEncoding.DEFAULT;
        EncoderRegistry.register(DescriptorBuilder.create(messageClass, new EncoderConfig(1, encoding)));
    }

    @Override
    public final void encode(Object value, Object objectEncoderContext) throws IOException {
        EncodableData data = (EncodableData) value;
        EncodingContext encodingContext = (EncodingContext) objectEncoderContext;
        throw null;
    }
}
