package unnamed;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.io.IOException;

/**
 * Encoder singleton registered for BarcodeLogEvent values.
 */
public final class BarcodeSchemaWriter implements ObjectEncoder {
    public static final BarcodeSchemaWriter INSTANCE = new BarcodeSchemaWriter();

    // Field descriptors for tags 1 to 3 of the encoded type.
    static {
        // These descriptors for fields 1 to 3 are created but not stored.
        FieldDescriptorFactory.create(PropertyMaps.of(BarcodeProtoField.class, new BarcodeProtoFieldImpl(1, zzdi.DEFAULT)));
        FieldDescriptorFactory.create(PropertyMaps.of(BarcodeProtoField.class, new BarcodeProtoFieldImpl(2, zzdi.DEFAULT)));
        FieldDescriptorFactory.create(PropertyMaps.of(BarcodeProtoField.class, new BarcodeProtoFieldImpl(3, zzdi.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        BarcodeLogEvent message = (BarcodeLogEvent) value;
        EncodingContext context = (EncodingContext) ctx;
        throw null;
    }
}
