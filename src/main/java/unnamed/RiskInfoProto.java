package unnamed;

import static com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type.TYPE_BOOL;
import static unnamed.ProtoDescriptors.field;
import static unnamed.ProtoDescriptors.message;

import com.google.protobuf.Descriptors;

/** RiskInfo.proto: the device's security report (root, debugger, emulator, dangerous apps, hooks, keyboard). */
public final class RiskInfoProto {
    public static final Descriptors.FileDescriptor fileDescriptor = ProtoDescriptors.file("RiskInfo.proto",
            new com.google.protobuf.DescriptorProtos.DescriptorProto[] {
                message("RiskInfo", field("rooted", 1, TYPE_BOOL), field("debugger_connected", 2, TYPE_BOOL),
                        field("emulator", 3, TYPE_BOOL), field("dangerous_apps", 4, TYPE_BOOL),
                        field("hooked", 5, TYPE_BOOL), field("custom_keyboard", 6, TYPE_BOOL)),
            }, new com.google.protobuf.DescriptorProtos.EnumDescriptorProto[0]);
    public static final Descriptors.Descriptor riskInfoDescriptor = fileDescriptor.findMessageTypeByName("RiskInfo");

    private RiskInfoProto() {
    }
}
