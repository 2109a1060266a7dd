package unnamed;

import static com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING;
import static unnamed.ProtoDescriptors.field;
import static unnamed.ProtoDescriptors.message;

import com.google.protobuf.Descriptors;

/** KeyValuePair.proto, which Communicator.proto imports. */
public final class KeyValuePairProto {
    public static final Descriptors.FileDescriptor fileDescriptor = ProtoDescriptors.file("KeyValuePair.proto",
            new com.google.protobuf.DescriptorProtos.DescriptorProto[] {
                message("KeyValuePair", field("key", 1, TYPE_STRING), field("value", 2, TYPE_STRING)),
            }, new com.google.protobuf.DescriptorProtos.EnumDescriptorProto[0]);

    private KeyValuePairProto() {
    }
}
