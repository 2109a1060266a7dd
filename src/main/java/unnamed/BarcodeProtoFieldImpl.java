package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/**
 * Lost internal of a bundled library, written from its callers (BarcodeSchemaWriter): only the members they use.
 */
public class BarcodeProtoFieldImpl {
    public BarcodeProtoFieldImpl(int tag, IntEncoding intEncoding) {
    }
}
