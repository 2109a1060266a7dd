package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.zzcy;

import java.io.IOException;

public final class MessageEncoder implements ObjectEncoder {
    public final static MessageEncoder INSTANCE = new MessageEncoder();

    static {
        // Runs once when the class is initialized. It registers descriptors for EventMessage2
        // fields 1, 2 and 3, each with the default int encoding.
        EncoderRegistry.e(DescriptorBuilder2.b(EventMessage2.class, new IntFieldEncoding(1, zzcy.DEFAULT)));
        EncoderRegistry.e(DescriptorBuilder2.b(EventMessage2.class, new IntFieldEncoding(2, zzcy.DEFAULT)));
        EncoderRegistry.e(DescriptorBuilder2.b(EventMessage2.class, new IntFieldEncoding(3, zzcy.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        EventRecord request = (EventRecord) obj;
        ObjectEncoderContext requestInfo = (ObjectEncoderContext) obj2;
        throw null;
    }
}
