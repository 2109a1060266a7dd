package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/**
 * Lost internal of a bundled library, written from its callers (FbProtoEncoder, ProtoEncoderConfigA, SchemaEncoder, TextRecognizerOptionsEncoder, VisionCommonEncoder): only the members they use.
 */
public class DescriptorBuilder {
    public static Object create(Class<?> p0, EncoderConfig p1) {
        throw new UnsupportedOperationException();
    }

    public static IntEncoding forProperty(Class<?> p0, EncoderConfig p1) {
        throw new UnsupportedOperationException();
    }

    public static IntEncoding forType(Class<?> p0, EncoderConfig p1) {
        throw new UnsupportedOperationException();
    }

    public static Object fromProperties(Object p0) {
        throw new UnsupportedOperationException();
    }

    public static DescriptorBuilder of(Class<?> p0, Object p1) {
        throw new UnsupportedOperationException();
    }
}
