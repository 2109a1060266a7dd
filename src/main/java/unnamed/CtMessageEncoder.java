/*
 * Encoder singleton for CtMessage objects; loading the class registers two MessageType
 * descriptors, with tags 1 and 2 and default integer encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class CtMessageEncoder implements ObjectEncoder {
  public static final CtMessageEncoder INSTANCE =
      new CtMessageEncoder();

  static {
    // Runs once, when the class first initializes, right after INSTANCE is created.
    EncoderRegistry.register(DescriptorBuilder
        .of(MessageType.class,
                new EncoderConfig(1, IntEncoding.DEFAULT)));
    EncoderRegistry.register(DescriptorBuilder
        .of(MessageType.class,
                new EncoderConfig(2, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object obj, Object maybeCtx) throws IOException {
    final CtMessage to = (CtMessage) obj;
    final EncodingContext ctx = (EncodingContext) maybeCtx;
    throw null;
  }
}
