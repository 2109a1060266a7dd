/*
 * Exposes one shared ObjectEncoder whose encode casts its arguments to a MessageModel and an
 * EncodingContext; loading the class also registers a MessageType descriptor with the encoder
 * registry.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class ProtoEncoder implements ObjectEncoder {

  public static final ProtoEncoder INSTANCE = new ProtoEncoder();

  static {
    // Runs once on class load, registering MessageType with EncoderConfig(1, IntEncoding.DEFAULT).
    EncoderRegistry.register(DescriptorBuilder.of(MessageType.class, new EncoderConfig(1, IntEncoding.DEFAULT)));
  }

  @Override
  public final void encode(Object value, Object context) throws IOException {
    MessageModel model = (MessageModel) value;
    EncodingContext encodingContext = (EncodingContext) context;
    throw null;
  }
}
