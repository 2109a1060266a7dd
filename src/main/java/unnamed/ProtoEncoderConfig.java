package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.io.IOException;

public final class ProtoEncoderConfig implements ValueEncoder {
    public static final ProtoEncoderConfig INSTANCE = new ProtoEncoderConfig();

    static {
        ProtoField protoField = new ProtoField(1, zzdi.DEFAULT);
        DescriptorRegistry.add(PropertyBuilder.of(TransactionRequest.class, protoField));
        ProtoField protoField2 = new ProtoField(2, zzdi.DEFAULT);
        DescriptorRegistry.add(PropertyBuilder.of(TransactionRequest.class, protoField2));
        ProtoField protoField3 = new ProtoField(3, zzdi.DEFAULT);
        DescriptorRegistry.add(PropertyBuilder.of(TransactionRequest.class, protoField3));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        EventPayload eventPayload = (EventPayload) obj;
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
