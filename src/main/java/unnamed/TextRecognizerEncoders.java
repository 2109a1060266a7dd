/*
 * Object encoder singleton for text recognizer payloads. Its static initializer registers three
 * field properties for TextModel, numbered 1 to 3, each with default integer encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class TextRecognizerEncoders implements ObjectEncoder {

  public static final TextRecognizerEncoders INSTANCE = new TextRecognizerEncoders();

  static {
    EncoderRegistry.register(TextFieldProperties.of(TextModel.class, new TextFieldTag(1, IntEncoding.DEFAULT)));
    EncoderRegistry.register(TextFieldProperties.of(TextModel.class, new TextFieldTag(2, IntEncoding.DEFAULT)));
    EncoderRegistry.register(TextFieldProperties.of(TextModel.class, new TextFieldTag(3, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    // Both casts throw ClassCastException for a value or context of another type.
    TextPayload payload = (TextPayload) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
