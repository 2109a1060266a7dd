package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

/**
 * A shared instance. The static block builds the property map for FaceModel using protobuf tag 1.
 */
public final class FaceResultEncoder implements ObjectEncoder {
    public static final FaceResultEncoder INSTANCE = new FaceResultEncoder();

    static {
        EncoderRegistry.build(
                PropertyMaps.of(FaceModel.class,
                        new ProtobufAnnotation(1, IntEncoding.DEFAULT)
                )
        );
    }

    @Override
    public final void encode(final Object t, final Object o) throws IOException {
        final FaceRecord record = (FaceRecord) t;
        final EncodingContext context = (EncodingContext) o;

        throw null;
    }
}
