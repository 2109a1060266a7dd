/*
 * Encoder singleton for GsMessage objects; class loading registers one MessageType descriptor with
 * tag 1 and default integer encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class GsMessageEncoder implements ObjectEncoder {
  public static final GsMessageEncoder INSTANCE =
      new GsMessageEncoder();

  static {
    // Runs once, at first class initialization, after INSTANCE exists.
    EncoderRegistry.register(DescriptorBuilder
        .of(MessageType.class,
                new EncoderConfig(1, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object maybeCtx) throws IOException {
    final GsMessage to = (GsMessage) obj;
    final EncodingContext ctx = (EncodingContext) maybeCtx;
    throw null;
  }
}
