/*
 * Provides a shared ObjectEncoder instance for EncodedEvent values. Its class initializer
 * registers nine field descriptors for EventMessage2 with field numbers 1 through 9, all using the
 * default integer encoding. Registration happens once, when the class is first initialized.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class MlKitEncoder implements ObjectEncoder {
  /**
   * Reading this shared instance first triggers the static block below, so the registrations are
   * in place before the encoder is handed out.
   */
  public static final MlKitEncoder INSTANCE = new MlKitEncoder();

  @Override
  public final void encode(Object obj, Object objectEncoderContext)
      throws IOException {
    EncodedEvent eventMessage = (EncodedEvent) obj;
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    throw null;
  }

  static {
    // One registration per field number, counting from 1 up to 9 in order, each with the same
    // default integer encoding.
    EncoderRegistry.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(1, IntEncoding.DEFAULT)));
    EncoderRegistry.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(2, IntEncoding.DEFAULT)));
    EncoderRegistry.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(3, IntEncoding.DEFAULT)));
    EncoderRegistry.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(4, IntEncoding.DEFAULT)));
    EncoderRegistry.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(5, IntEncoding.DEFAULT)));
    EncoderRegistry.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(6, IntEncoding.DEFAULT)));
    EncoderRegistry.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(7, IntEncoding.DEFAULT)));
    EncoderRegistry.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(8, IntEncoding.DEFAULT)));
    EncoderRegistry.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(9, IntEncoding.DEFAULT)));
  }
}
