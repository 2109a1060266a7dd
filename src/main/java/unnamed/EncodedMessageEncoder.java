package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.zzcy;

import java.io.IOException;

public final class EncodedMessageEncoder implements ObjectEncoder {
    public static final EncodedMessageEncoder instance = new EncodedMessageEncoder();

    static {
        zzcy defaultEncoding = zzcy.DEFAULT;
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
