/*
 * Singleton encoder bound to face log events. Its static block builds field descriptors for
 * protobuf tags 1 and 2 with default integer encoding. encode casts its arguments to the face
 * event and encoding context types.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class FaceSchemaWriter implements ObjectEncoder {
    public static final FaceSchemaWriter INSTANCE = new FaceSchemaWriter();

    // Field descriptors for tags 1 and 2 of the encoded type.
    static {
        FieldDescriptorFactory.create(AnnotationMaps.of(FaceProtoField.class, new FaceProtoFieldImpl(1, IntEncoding.DEFAULT)));
        FieldDescriptorFactory.create(AnnotationMaps.of(FaceProtoField.class, new FaceProtoFieldImpl(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object ctx) throws IOException {
        FaceLogEvent message = (FaceLogEvent) value;
        EncodingContext context = (EncodingContext) ctx;
        throw null;
    }
}
