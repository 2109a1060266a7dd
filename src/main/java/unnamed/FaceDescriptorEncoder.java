package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

/**
 * Shared instance. Loading the class registers the field descriptors below.
 */
public final class FaceDescriptorEncoder implements ObjectEncoder {

    public static final FaceDescriptorEncoder INSTANCE;

    static {
        INSTANCE = new FaceDescriptorEncoder();
        // Four descriptors are registered, for field numbers 1 to 4 in order.
        EncoderRegistry.register(PropertyMap.of(FieldTag.class, new ProtobufAnnotation(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(PropertyMap.of(FieldTag.class, new ProtobufAnnotation(2, IntEncoding.DEFAULT)));
        EncoderRegistry.register(PropertyMap.of(FieldTag.class, new ProtobufAnnotation(3, IntEncoding.DEFAULT)));
        EncoderRegistry.register(PropertyMap.of(FieldTag.class, new ProtobufAnnotation(4, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object value, Object context) throws IOException {
        FaceDescriptor descriptor = (FaceDescriptor) value;
        EncodingContext encodingContext = (EncodingContext) context;
        throw null;
    }
}
