package unnamed;

import com.google.android.gms.internal.mlkit_vision_common.zzah;

import java.io.IOException;

public final class GsMessageEncoder implements ObjectEncoder {
  public static final GsMessageEncoder INSTANCE =
      new GsMessageEncoder();

  static {
    // Runs once, when the class initializes, for example on first access to INSTANCE.
    EncoderRegistry.register(DescriptorBuilder
        .of(MessageType.class,
                new EncoderConfig(1, zzah.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object maybeCtx) throws IOException {
    final GsMessage to = (GsMessage) obj;
    final EncodingContext ctx = (EncodingContext) maybeCtx;
    throw null;
  }
}
