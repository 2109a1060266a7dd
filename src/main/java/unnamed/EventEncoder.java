/*
 * Registers one descriptor for EventMessage2 in EncoderRegistry when the class is first
 * initialized, with field number 1 and default integer encoding, and exposes a single shared
 * INSTANCE as the qo3 implementation.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class EventEncoder implements qo3 {
    public static final EventEncoder INSTANCE = new EventEncoder();

    static {
        Class<EventMessage2> outerClass = EventMessage2.class;
        IntEncoding strategy = IntEncoding.DEFAULT;
        EncoderRegistry.add(DescriptorBuilder2.of(outerClass, new IntFieldEncoding(1, strategy)));
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        EncodableEvent message = (EncodableEvent) obj;
        EncodingContext context = (EncodingContext) obj2;
        throw null;
    }
}
