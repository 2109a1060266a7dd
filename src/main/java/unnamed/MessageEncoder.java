/*
 * Singleton ObjectEncoder for EventRecord values. Its static block builds three descriptors on
 * EventMessage2, for proto field numbers 1, 2 and 3, each with default integer encoding, and
 * passes each one to EncoderRegistry.e.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class MessageEncoder implements ObjectEncoder {
    public final static MessageEncoder INSTANCE = new MessageEncoder();

    static {
        EncoderRegistry.e(DescriptorBuilder2.b(EventMessage2.class, new IntFieldEncoding(1, IntEncoding.DEFAULT)));
        EncoderRegistry.e(DescriptorBuilder2.b(EventMessage2.class, new IntFieldEncoding(2, IntEncoding.DEFAULT)));
        EncoderRegistry.e(DescriptorBuilder2.b(EventMessage2.class, new IntFieldEncoding(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Both arguments are cast, so values of other types fail with ClassCastException.
        EventRecord request = (EventRecord) obj;
        ObjectEncoderContext requestInfo = (ObjectEncoderContext) obj2;
        throw null;
    }
}
