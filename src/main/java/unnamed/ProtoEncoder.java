package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

import java.io.IOException;

public final class ProtoEncoder implements ObjectEncoder {

  public static final ProtoEncoder INSTANCE = new ProtoEncoder();

  static {
    // Runs once on class load, registering MessageType with EncoderConfig(1, zzah.DEFAULT).
    EncoderRegistry.register(DescriptorBuilder.of(MessageType.class, new EncoderConfig(1, zzah.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    MessageModel model = (MessageModel) value;
    EncodingContext encodingContext = (EncodingContext) context;
    throw null;
  }
}
