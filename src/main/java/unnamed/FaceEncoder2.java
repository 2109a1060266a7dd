package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class FaceEncoder2
        implements ObjectEncoder {

    /**
     * One shared encoder, created before the static block runs.
     */
    public static final FaceEncoder2 INSTANCE = new FaceEncoder2();

    static {
        // Registers three FaceModel descriptors with protobuf tags 1, 2 and 3, once, when the
        // class loads.
        EncoderRegistry.register(PropertySet.of(FaceModel.class, new ProtobufAnnotation(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(PropertySet.of(FaceModel.class, new ProtobufAnnotation(2, IntEncoding.DEFAULT)));
        EncoderRegistry.register(PropertySet.of(FaceModel.class, new ProtobufAnnotation(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object tSliceContent, Object dataEncoderContext) throws IOException {
        FaceRecord face = (FaceRecord) tSliceContent;
        EncodingContext encodingContext = (EncodingContext) dataEncoderContext;
        throw null;
    }
}
