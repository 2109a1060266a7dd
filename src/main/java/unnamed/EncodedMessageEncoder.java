/*
 * Registers, when the class initialises, a descriptor for EventMessage2 whose field number is 1
 * with default integer encoding. The encode method casts its two arguments to the message and
 * context types.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class EncodedMessageEncoder implements ObjectEncoder {
    /**
     * Shared instance, created during class initialisation just before the static registration
     * block runs.
     */
    public static final EncodedMessageEncoder instance = new EncodedMessageEncoder();

    static {
        IntEncoding defaultEncoding = IntEncoding.DEFAULT;
        EncoderRegistry.register(
                DescriptorBuilder2.of(
                        EventMessage2.class, new IntFieldEncoding(1, defaultEncoding)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        EncodedMessage message = (EncodedMessage) obj;
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
