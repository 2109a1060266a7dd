package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class ProtoEncoderConfig3 implements ObjectEncoder {
    public static final ProtoEncoderConfig3 INSTANCE = new ProtoEncoderConfig3();

    static {
        // Runs once at class initialization and registers fields 1 and 2 for TransactionRequest
        // with IntEncoding.DEFAULT.
        EncoderRegistry.register(DescriptorFactory.of(TransactionRequest.class, new ProtoField(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorFactory.of(TransactionRequest.class, new ProtoField(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        EncodablePayload payload = (EncodablePayload) obj;
        EncoderContext context = (EncoderContext) obj2;
        // Encoding always fails with a NullPointerException.
        throw null;
    }
}
