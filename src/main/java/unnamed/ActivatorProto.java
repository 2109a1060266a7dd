package unnamed;

import static com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type.TYPE_ENUM;
import static com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type.TYPE_MESSAGE;
import static com.google.protobuf.DescriptorProtos.FieldDescriptorProto.Type.TYPE_STRING;
import static unnamed.ProtoDescriptors.field;
import static unnamed.ProtoDescriptors.map;
import static unnamed.ProtoDescriptors.message;

import com.google.protobuf.DescriptorProtos.EnumDescriptorProto;
import com.google.protobuf.DescriptorProtos.EnumValueDescriptorProto;
import com.google.protobuf.Descriptors;

/**
 * Activator.proto: service Activator { rpc Activate(stream ActivateRequest) returns (stream
 * ActivateResponse); }. The request's fields follow the presence bits of its builder (user 1,
 * password hash 2, public key 4, device 8, risk info 0x10, items 0x20, activation id 0x40,
 * operation 0x80, message id 0x100); statuses are those the activation listener reads (0..10).
 */
public final class ActivatorProto {
    public static final String[] STATUSES = {"ACTIVATION_STATUS_UNSPECIFIED", "ACTIVATION_STATUS_ACTIVATION_COMPLETED",
        "ACTIVATION_STATUS_CLIENT_ALREADY_ACTIVATED", "ACTIVATION_STATUS_WAITING_OTP_VERIFICATION",
        "ACTIVATION_STATUS_OTP_CANNOT_BE_SENT", "ACTIVATION_STATUS_OTP_VERIFICATION_FAILED",
        "ACTIVATION_STATUS_SECURITY_CHECKS_FAILED", "ACTIVATION_STATUS_INVALID_CREDENTIALS",
        "ACTIVATION_STATUS_REHASHING_REQUIRED", "ACTIVATION_STATUS_INVALID_RESUME_ATTEMPT",
        "ACTIVATION_STATUS_ACTIVATION_RESUMED"};
    public static final String[] OPERATIONS = {"ACTIVATION_OPERATION_UNSPECIFIED", "ACTIVATION_OPERATION_ACTIVATE",
        "ACTIVATION_OPERATION_MESSAGE_ACK"};

    public static final Descriptors.FileDescriptor fileDescriptor = ProtoDescriptors.file("Activator.proto",
            new com.google.protobuf.DescriptorProtos.DescriptorProto[] {
                message("ActivateRequest", field("user_id", 1, TYPE_STRING), field("password_hash", 2, TYPE_STRING),
                        field("public_key", 3, TYPE_STRING), field("device", 4, TYPE_MESSAGE, ".dzd.transec.v1.Device"),
                        field("risk_info", 5, TYPE_MESSAGE, ".dzd.transec.v1.RiskInfo"), map("ActivateRequest", "items", 6),
                        field("activation_id", 7, TYPE_STRING),
                        field("operation", 8, TYPE_ENUM, ".dzd.transec.v1.ActivationOperation"),
                        field("message_id", 9, TYPE_STRING)),
                message("ActivateResponse", field("status", 1, TYPE_ENUM, ".dzd.transec.v1.ActivationStatus"),
                        field("status_message", 2, TYPE_STRING), field("user_id", 3, TYPE_STRING),
                        field("activation_id", 4, TYPE_STRING), map("ActivateResponse", "items", 5),
                        field("message_id", 6, TYPE_STRING)),
            }, new EnumDescriptorProto[] {enumType("ActivationStatus", STATUSES), enumType("ActivationOperation", OPERATIONS)},
            DeviceProto.fileDescriptor, RiskInfoProto.fileDescriptor);
    public static final Descriptors.Descriptor requestDescriptor = fileDescriptor.findMessageTypeByName("ActivateRequest");
    public static final Descriptors.Descriptor responseDescriptor = fileDescriptor.findMessageTypeByName("ActivateResponse");

    private static EnumDescriptorProto enumType(String name, String[] values) {
        EnumDescriptorProto.Builder e = EnumDescriptorProto.newBuilder().setName(name);
        for (int i = 0; i < values.length; i++) {
            e.addValue(EnumValueDescriptorProto.newBuilder().setName(values[i]).setNumber(i));
        }
        return e.build();
    }

    private ActivatorProto() {
    }
}
