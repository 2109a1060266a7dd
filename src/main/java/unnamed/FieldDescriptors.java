package unnamed;

import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

/**
 * Lost internal of a bundled library, written from its callers (FaceEncoder, FbProtoEncoder, MlKitTextEncoder): only the members they use.
 */
public abstract class FieldDescriptors {
    public static void create(Object p0) {
    }

    public static IntEncoding of(Object p0) {
        throw new UnsupportedOperationException();
    }

    public static void register(Object p0) {
    }
}
