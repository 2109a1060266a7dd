/*
 * Singleton that, when its class initializes, registers five annotation maps for FaceModel, one
 * for each of protobuf fields 1 to 5, each with default integer encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class FaceEncoderRegistry implements qo3 {

    public static final FaceEncoderRegistry INSTANCE = new FaceEncoderRegistry();

    static {
        // Runs once per class initialization; the five registrations differ only in the field
        // number, which must stay unique per FaceModel field.
        EncoderRegistry.register(AnnotationMaps.of(FaceModel.class, new ProtobufAnnotation(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(AnnotationMaps.of(FaceModel.class, new ProtobufAnnotation(2, IntEncoding.DEFAULT)));
        EncoderRegistry.register(AnnotationMaps.of(FaceModel.class, new ProtobufAnnotation(3, IntEncoding.DEFAULT)));
        EncoderRegistry.register(AnnotationMaps.of(FaceModel.class, new ProtobufAnnotation(4, IntEncoding.DEFAULT)));
        EncoderRegistry.register(AnnotationMaps.of(FaceModel.class, new ProtobufAnnotation(5, IntEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        FaceEncodable value = (FaceEncodable) obj;
        ro3 encoderContext = (ro3) obj2;
        throw null;
    }
}
