/*
 * Encoder for DataMessage values, reached through the shared INSTANCE. Its static block builds two
 * field descriptors once, when the class is first loaded and before any call to encode can run.
 */
package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

import java.io.IOException;

public final class BarcodeObjectEncoder implements ObjectEncoder {
    public static final BarcodeObjectEncoder INSTANCE = new BarcodeObjectEncoder();

    // Field tags 1 and 2, both with the default integer encoding.
    static {
        EncodingFields.build(BarcodeFieldProperties.of(BarcodeFieldTag.class, new BarcodeFieldTagImpl(1, IntEncoding.DEFAULT)));
        EncodingFields.build(BarcodeFieldProperties.of(BarcodeFieldTag.class, new BarcodeFieldTagImpl(2, IntEncoding.DEFAULT)));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // The casts pin down the types that the untyped encode signature leaves open, so a value
        // or context of any other type raises ClassCastException here.
        DataMessage dataMessage = (DataMessage) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        throw null;
    }
}
