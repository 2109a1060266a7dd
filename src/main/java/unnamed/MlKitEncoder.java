package unnamed;

import com.google.android.gms.internal.mlkit_vision_text_common.zzcy;

import java.io.IOException;

public final class MlKitEncoder implements ObjectEncoder {
  public static final MlKitEncoder INSTANCE = new MlKitEncoder();

  /**
   * obj must be an EncodedEvent and the context an ObjectEncoderContext; any other type fails the
   * cast with ClassCastException.
   */
  @Override
  public final void encode(Object obj, Object objectEncoderContext)
      throws IOException {
    EncodedEvent eventMessage = (EncodedEvent) obj;
    ObjectEncoderContext objectEncoderContext2 = (ObjectEncoderContext) objectEncoderContext;
    throw null;
  }

  static {
    // Registers nine int field encodings for EventMessage2, tags 1 through 9 in order, each with
    // the DEFAULT setting. INSTANCE is created before these run, since its initializer comes
    // first.
    EncoderRegistrar.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(1, zzcy.DEFAULT)));
    EncoderRegistrar.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(2, zzcy.DEFAULT)));
    EncoderRegistrar.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(3, zzcy.DEFAULT)));
    EncoderRegistrar.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(4, zzcy.DEFAULT)));
    EncoderRegistrar.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(5, zzcy.DEFAULT)));
    EncoderRegistrar.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(6, zzcy.DEFAULT)));
    EncoderRegistrar.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(7, zzcy.DEFAULT)));
    EncoderRegistrar.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(8, zzcy.DEFAULT)));
    EncoderRegistrar.register(
        DescriptorBuilder2.withAnnotation(
            EventMessage2.class, new IntFieldEncoding(9, zzcy.DEFAULT)));
  }
}
