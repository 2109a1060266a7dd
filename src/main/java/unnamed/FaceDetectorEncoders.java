/*
 * Object encoder singleton for face detector payloads. Its static initializer registers ten field
 * properties for FaceModel, numbered 1 through 10, each with default integer encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class FaceDetectorEncoders implements ObjectEncoder {
  public static final FaceDetectorEncoders INSTANCE = new FaceDetectorEncoders();

  static {
    // These registrations run once during class initialization. INSTANCE is declared first, so it
    // is constructed before them, but other code cannot read it until they have finished.
    EncoderRegistry.register(FaceFieldProperties.of(FaceModel.class, new FaceFieldTag(1, IntEncoding.DEFAULT)));
    EncoderRegistry.register(FaceFieldProperties.of(FaceModel.class, new FaceFieldTag(2, IntEncoding.DEFAULT)));
    EncoderRegistry.register(FaceFieldProperties.of(FaceModel.class, new FaceFieldTag(3, IntEncoding.DEFAULT)));
    EncoderRegistry.register(FaceFieldProperties.of(FaceModel.class, new FaceFieldTag(4, IntEncoding.DEFAULT)));
    EncoderRegistry.register(FaceFieldProperties.of(FaceModel.class, new FaceFieldTag(5, IntEncoding.DEFAULT)));
    EncoderRegistry.register(FaceFieldProperties.of(FaceModel.class, new FaceFieldTag(6, IntEncoding.DEFAULT)));
    EncoderRegistry.register(FaceFieldProperties.of(FaceModel.class, new FaceFieldTag(7, IntEncoding.DEFAULT)));
    EncoderRegistry.register(FaceFieldProperties.of(FaceModel.class, new FaceFieldTag(8, IntEncoding.DEFAULT)));
    EncoderRegistry.register(FaceFieldProperties.of(FaceModel.class, new FaceFieldTag(9, IntEncoding.DEFAULT)));
    EncoderRegistry.register(FaceFieldProperties.of(FaceModel.class, new FaceFieldTag(10, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Both casts throw ClassCastException when the value or the context has another type.
    FacePayload payload = (FacePayload) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
