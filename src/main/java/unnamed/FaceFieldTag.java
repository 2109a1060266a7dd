package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/**
 * Lost internal of a bundled library, written from its callers (FaceDetectorEncoders): only the members they use.
 */
public class FaceFieldTag {
    public FaceFieldTag(int tag, IntEncoding intEncoding) {
    }
}
