/*
 * Registers two descriptors for TransactionRequest in EncoderRegistry when the class is first
 * initialized, with field numbers 1 and 2 and default integer encoding, and exposes one shared
 * INSTANCE implementing qo3.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class MetadataEncoder implements qo3 {

    public static final MetadataEncoder INSTANCE = new MetadataEncoder();

    static {
        Class<TransactionRequest> firstClass = TransactionRequest.class;
        IntEncoding firstStrategy = IntEncoding.DEFAULT;
        // Each field number gets its own add call, and both run once during class initialization.
        EncoderRegistry.add(DescriptorFactory.of(firstClass, new ProtoField(1, firstStrategy)));
        Class<TransactionRequest> secondClass = TransactionRequest.class;
        IntEncoding secondStrategy = IntEncoding.DEFAULT;
        EncoderRegistry.add(DescriptorFactory.of(secondClass, new ProtoField(2, secondStrategy)));
    }

    @Override
    public final void a(Object obj0, Object obj1) throws IOException {
        EncodableMetadata obj = (EncodableMetadata) obj0;
        EncodingContext obj2 = (EncodingContext) obj1;
        throw null;
    }
}
