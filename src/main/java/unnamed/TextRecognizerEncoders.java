package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.zzcy;

import java.io.IOException;

public final class TextRecognizerEncoders implements ObjectEncoder {

  public static final TextRecognizerEncoders INSTANCE = new TextRecognizerEncoders();

  static {
    // Runs at class initialization, so any first use of the class also registers field tags 1 to 3
    // for TextModel, each with the default option.
    EncoderRegistry.register(TextFieldProperties.of(TextModel.class, new TextFieldTag(1, zzcy.DEFAULT)));
    EncoderRegistry.register(TextFieldProperties.of(TextModel.class, new TextFieldTag(2, zzcy.DEFAULT)));
    EncoderRegistry.register(TextFieldProperties.of(TextModel.class, new TextFieldTag(3, zzcy.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    TextPayload payload = (TextPayload) value;
    EncoderContext encoderContext = (EncoderContext) context;
    throw null;
  }
}
