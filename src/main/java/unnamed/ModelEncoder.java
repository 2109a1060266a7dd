/*
 * Shared encoder instance whose class initialization registers four descriptors for MessageType.
 * Each descriptor has its own field number from 1 to 4, all with default int encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class ModelEncoder implements ObjectEncoder {

    public static final ModelEncoder INSTANCE = new ModelEncoder();
    
    static {
        // These registrations run once, when the class is first initialized.
        EncoderRegistry.register(DescriptorBuilder.of(MessageType.class, new EncoderConfig(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder.of(MessageType.class, new EncoderConfig(2, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder.of(MessageType.class, new EncoderConfig(3, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder.of(MessageType.class, new EncoderConfig(4, IntEncoding.DEFAULT)));
    }

    @Override 
    public final void encode(Object message, Object context) throws IOException {
        ModelMessage modelMessage = (ModelMessage) message;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
