package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/**
 * Lost internal of a bundled library, written from its callers (FaceSchemaWriter): only the members they use.
 */
public class FaceProtoFieldImpl {
    public FaceProtoFieldImpl(int tag, IntEncoding intEncoding) {
    }
}
