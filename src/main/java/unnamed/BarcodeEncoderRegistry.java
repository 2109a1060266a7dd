/*
 * Singleton that, when its class initializes, registers three descriptors for TransactionRequest
 * built from protobuf fields 1, 2 and 3, each with default integer encoding.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class BarcodeEncoderRegistry implements qo3 {
    public static final BarcodeEncoderRegistry INSTANCE = new BarcodeEncoderRegistry();

    static {
        // Runs once per class initialization; the three registrations differ only in the field
        // number.
        EncoderRegistry.register(DescriptorFactory.create(TransactionRequest.class, new ProtoField(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorFactory.create(TransactionRequest.class, new ProtoField(2, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorFactory.create(TransactionRequest.class, new ProtoField(3, IntEncoding.DEFAULT)));
    }

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        BarcodeEncodable value = (BarcodeEncodable) obj;
        ro3 encoderContext = (ro3) obj2;
        throw null;
    }
}
