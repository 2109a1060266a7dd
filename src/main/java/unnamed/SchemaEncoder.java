package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

import java.io.IOException;

/**
 * Encoder for MessageType. The static block registers four property descriptors, with field
 * numbers 1 to 4, each using zzah.DEFAULT.
 */
public final class SchemaEncoder implements ValueEncoder {
    public static final SchemaEncoder INSTANCE = new SchemaEncoder();

    static {
        EncoderRegistry.register(DescriptorBuilder.forProperty(MessageType.class, new EncoderConfig(1, zzah.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder.forProperty(MessageType.class, new EncoderConfig(2, zzah.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder.forProperty(MessageType.class, new EncoderConfig(3, zzah.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder.forProperty(MessageType.class, new EncoderConfig(4, zzah.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        Message message = (Message) obj;
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
