package unnamed;

import static com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type.TYPE_MESSAGE;
import static com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING;
import static unnamed.ProtoDescriptors.field;
import static unnamed.ProtoDescriptors.message;

import com.google.protobuf.Descriptors;

/** Device.proto: the device an activation or request comes from (Device, with its OsInfo). */
public final class DeviceProto {
    public static final Descriptors.FileDescriptor fileDescriptor = ProtoDescriptors.file("Device.proto",
            new com.google.protobuf.DescriptorProtos.DescriptorProto[] {
                message("Device", field("device_id", 1, TYPE_STRING), field("brand", 2, TYPE_STRING),
                        field("model", 3, TYPE_STRING), field("os_info", 4, TYPE_MESSAGE, ".dzd.transec.v1.OsInfo")),
                message("OsInfo", field("name", 1, TYPE_STRING), field("version", 2, TYPE_STRING)),
            }, new com.google.protobuf.DescriptorProtos.EnumDescriptorProto[0]);
    public static final Descriptors.Descriptor deviceDescriptor = fileDescriptor.findMessageTypeByName("Device");
    public static final Descriptors.Descriptor osInfoDescriptor = fileDescriptor.findMessageTypeByName("OsInfo");

    private DeviceProto() {
    }
}
