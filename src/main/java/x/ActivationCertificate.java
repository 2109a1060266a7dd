package x;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

import unnamed.DeviceProto;
import unnamed.ProtoDescriptors;

/** Device of Device.proto: device id, brand, model and OS info. */
public final class ActivationCertificate {
    public static final ActivationCertificate DEFAULT_INSTANCE = new Builder().buildPartial();

    public final String deviceId;
    public final String brand;
    public final String model;
    public final OsInfo osInfo;

    ActivationCertificate(Builder b) {
        deviceId = b.deviceId;
        brand = b.brand;
        model = b.model;
        osInfo = b.osInfoFieldBuilder != null ? b.osInfoFieldBuilder.message : b.osInfo;
    }

    public boolean isInitialized() {
        return true;
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        b.deviceId = deviceId;
        b.brand = brand;
        b.model = model;
        b.osInfo = osInfo;
        return b;
    }

    public DynamicMessage toMessage() {
        DynamicMessage.Builder b = DynamicMessage.newBuilder(DeviceProto.deviceDescriptor);
        ProtoDescriptors.set(b, "device_id", deviceId);
        ProtoDescriptors.set(b, "brand", brand);
        ProtoDescriptors.set(b, "model", model);
        ProtoDescriptors.set(b, "os_info", osInfo == null ? null : osInfo.toMessage());
        return b.build();
    }

    public static ActivationCertificate from(Message m) {
        Builder b = new Builder();
        b.deviceId = ProtoDescriptors.string(m, "device_id");
        b.brand = ProtoDescriptors.string(m, "brand");
        b.model = ProtoDescriptors.string(m, "model");
        b.osInfo = OsInfo.from((Message) ProtoDescriptors.get(m, "os_info"));
        return b.buildPartial();
    }

    /** Presence bits: deviceId 1, brand 2, model 4, osInfo 8. */
    public static final class Builder {
        public int bitField;
        public String deviceId = "";
        public String brand = "";
        public String model = "";
        public OsInfo osInfo;
        public MessageSlot<OsInfo> osInfoFieldBuilder;

        public void onChanged() {
        }

        public ActivationCertificate buildPartial() {
            return new ActivationCertificate(this);
        }

        public ActivationCertificate build() {
            return buildPartial();
        }
    }
}
