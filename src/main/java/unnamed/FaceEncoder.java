package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

import java.io.IOException;

/**
 * Shared singleton encoder for FaceData.
 */
public final class FaceEncoder implements ValueEncoder {
    public static final FaceEncoder INSTANCE = new FaceEncoder();

    static {
        // Registers descriptors for field numbers 1 to 4, once, when the class is initialized.
        FieldDescriptors.register(ProtoAnnotations.of(ProtoField.class, new ProtoFieldImpl(1, zzah.DEFAULT)));
        FieldDescriptors.register(ProtoAnnotations.of(ProtoField.class, new ProtoFieldImpl(2, zzah.DEFAULT)));
        FieldDescriptors.register(ProtoAnnotations.of(ProtoField.class, new ProtoFieldImpl(3, zzah.DEFAULT)));
        FieldDescriptors.register(ProtoAnnotations.of(ProtoField.class, new ProtoFieldImpl(4, zzah.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        FaceData face = (FaceData) object;
        EncoderContext context = (EncoderContext) object2;
        throw null;
    }
}
