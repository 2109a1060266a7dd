/*
 * Singleton created on class load. The same static block hands FaceModel field descriptors to
 * EncoderRegistry.e, so that registration runs once per class loader, before any other class can
 * use INSTANCE.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class ProtoEncoderConfig4 implements qo3
{
    public static final ProtoEncoderConfig4 INSTANCE;
    
    static {
        // INSTANCE is assigned before the registrations, but class-initialization rules keep other
        // threads from seeing it until the whole static block has finished.
        INSTANCE = new ProtoEncoderConfig4();
        final IntEncoding encoding1 = IntEncoding.DEFAULT;
        // Field tags 1, 2 and 3 are registered for FaceModel, all with IntEncoding.DEFAULT. Each tag goes
        // to EncoderRegistry.e in turn.
        EncoderRegistry.e(t61.c(FaceModel.class, new ProtobufAnnotation(1, encoding1)));
        final IntEncoding encoding2 = IntEncoding.DEFAULT;
        EncoderRegistry.e(t61.c(FaceModel.class, new ProtobufAnnotation(2, encoding2)));
        final IntEncoding encoding3 = IntEncoding.DEFAULT;
        EncoderRegistry.e(t61.c(FaceModel.class, new ProtobufAnnotation(3, encoding3)));
    }
    
    @Override
    public final void a(final Object o, final Object o2) throws IOException {
        final ix8 value = (ix8)o;
        final EncodingContext encodingContext = (EncodingContext)o2;
        throw null;
    }
}
