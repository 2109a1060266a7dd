package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

import java.io.IOException;

public final class CtMessageEncoder implements ObjectEncoder {
  public static final CtMessageEncoder INSTANCE =
      new CtMessageEncoder();

  static {
    // Registers two descriptors for MessageType, with configs 1 and 2, when the class initializes.
    EncoderRegistry.register(DescriptorBuilder
        .of(MessageType.class,
                new EncoderConfig(1, zzah.DEFAULT)));
    EncoderRegistry.register(DescriptorBuilder
        .of(MessageType.class,
                new EncoderConfig(2, zzah.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object maybeCtx) throws IOException {
    final CtMessage to = (CtMessage) obj;
    final EncodingContext ctx = (EncodingContext) maybeCtx;
    throw null;
  }
}
