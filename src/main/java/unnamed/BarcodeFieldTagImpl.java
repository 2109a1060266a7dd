package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/**
 * Lost internal of a bundled library, written from its callers: only the members they use.
 */
public class BarcodeFieldTagImpl {
    public BarcodeFieldTagImpl(int p0, IntEncoding p1) {
    }
}
