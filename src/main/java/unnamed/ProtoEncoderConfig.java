/*
 * Shared encoder singleton whose static initializer registers three field descriptors against
 * TransactionRequest in DescriptorRegistry, numbered 1 to 3 with default integer encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class ProtoEncoderConfig implements ValueEncoder {
    public static final ProtoEncoderConfig INSTANCE = new ProtoEncoderConfig();

    static {
        ProtoField protoField = new ProtoField(1, IntEncoding.DEFAULT);
        DescriptorRegistry.add(PropertyBuilder.of(TransactionRequest.class, protoField));
        ProtoField protoField2 = new ProtoField(2, IntEncoding.DEFAULT);
        DescriptorRegistry.add(PropertyBuilder.of(TransactionRequest.class, protoField2));
        ProtoField protoField3 = new ProtoField(3, IntEncoding.DEFAULT);
        DescriptorRegistry.add(PropertyBuilder.of(TransactionRequest.class, protoField3));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        EventPayload eventPayload = (EventPayload) obj;
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
