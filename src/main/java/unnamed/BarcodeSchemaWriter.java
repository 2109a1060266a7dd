/*
 * Singleton encoder bound to barcode log events. Its static block builds field descriptors for
 * protobuf tags 1 to 3 with default integer encoding. encode casts its arguments to the event and
 * encoding context types.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class BarcodeSchemaWriter implements ObjectEncoder {
    /**
     * Shared instance; the encoder keeps no per-instance state.
     */
    public static final BarcodeSchemaWriter INSTANCE = new BarcodeSchemaWriter();

    // Field descriptors for tags 1 to 3 of the encoded type.
    static {
        FieldDescriptorFactory.create(PropertyMaps.of(BarcodeProtoField.class, new BarcodeProtoFieldImpl(1, IntEncoding.DEFAULT)));
        FieldDescriptorFactory.create(PropertyMaps.of(BarcodeProtoField.class, new BarcodeProtoFieldImpl(2, IntEncoding.DEFAULT)));
        FieldDescriptorFactory.create(PropertyMaps.of(BarcodeProtoField.class, new BarcodeProtoFieldImpl(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        BarcodeLogEvent message = (BarcodeLogEvent) value;
        EncodingContext context = (EncodingContext) ctx;
        throw null;
    }
}
