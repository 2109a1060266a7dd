/*
 * FaceData encoder exposed as the singleton INSTANCE. Its static block registers four protobuf
 * field descriptors, with tags 1 to 4 and default integer encoding, when the class loads.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class FaceEncoder implements ValueEncoder {
    public static final FaceEncoder INSTANCE = new FaceEncoder();

    static {
        // Each tag here is the wire field number, so changing one changes the encoded format.
        FieldDescriptors.register(ProtoAnnotations.of(ProtoField.class, new ProtoFieldImpl(1, IntEncoding.DEFAULT)));
        FieldDescriptors.register(ProtoAnnotations.of(ProtoField.class, new ProtoFieldImpl(2, IntEncoding.DEFAULT)));
        FieldDescriptors.register(ProtoAnnotations.of(ProtoField.class, new ProtoFieldImpl(3, IntEncoding.DEFAULT)));
        FieldDescriptors.register(ProtoAnnotations.of(ProtoField.class, new ProtoFieldImpl(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object object, Object object2) throws IOException {
        FaceData face = (FaceData) object;
        EncoderContext context = (EncoderContext) object2;
        throw null;
    }
}
