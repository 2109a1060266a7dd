package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class BarcodeEncoder implements ObjectEncoder {
    /**
     * Created before the static block runs, because field initializers and static blocks run in
     * textual order.
     */
    public static final BarcodeEncoder INSTANCE = new BarcodeEncoder();

    static {
        // Registers four TransactionRequest descriptors with protobuf tags 1 to 4, once, when the
        // class loads.
        EncoderRegistry.register(DescriptorFactory.create(TransactionRequest.class, new ProtoField(1, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorFactory.create(TransactionRequest.class, new ProtoField(2, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorFactory.create(TransactionRequest.class, new ProtoField(3, IntEncoding.DEFAULT)));
        EncoderRegistry.register(DescriptorFactory.create(TransactionRequest.class, new ProtoField(4, IntEncoding.DEFAULT)));
    }


    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        BarcodeRecord barcodeRecord = (BarcodeRecord) obj;
        EncodingContext encodingContext = (EncodingContext) obj2;
        throw null;
    }
}
