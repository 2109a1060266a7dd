package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.zzcy;

import java.io.IOException;

public final class EncoderRegistrar implements MessageEncoder {
    public static final EncoderRegistrar INSTANCE = new EncoderRegistrar();

    static {
        EncoderRegistry.register(DescriptorBuilder2.withProperty(ProtoTag.class, new IntFieldEncoding(1, zzcy.DEFAULT)));
        EncoderRegistry.register(DescriptorBuilder2.withProperty(ProtoTag.class, new IntFieldEncoding(2, zzcy.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        EncodedEvent event = (EncodedEvent) value;
        EncoderContext encoderContext = (EncoderContext) context;
        throw null;
    }
}
