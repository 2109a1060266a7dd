package x;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

import unnamed.DeviceProto;
import unnamed.ProtoDescriptors;

/** OsInfo of Device.proto: name and version of the operating system. */
public final class OsInfo {
    public static final OsInfo DEFAULT_INSTANCE = new OsInfo("", "");

    public final String osName;
    public final String osVersion;

    public OsInfo(String osName, String osVersion) {
        this.osName = osName;
        this.osVersion = osVersion;
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        b.osName = osName;
        b.osVersion = osVersion;
        return b;
    }

    public DynamicMessage toMessage() {
        DynamicMessage.Builder b = DynamicMessage.newBuilder(DeviceProto.osInfoDescriptor);
        ProtoDescriptors.set(b, "name", osName);
        ProtoDescriptors.set(b, "version", osVersion);
        return b.build();
    }

    static OsInfo from(Message m) {
        return new OsInfo(ProtoDescriptors.string(m, "name"), ProtoDescriptors.string(m, "version"));
    }

    /** Presence bits: name 1, version 2. */
    public static final class Builder {
        public int bitField;
        public String osName = "";
        public String osVersion = "";

        public void onChanged() {
        }

        public OsInfo build() {
            return new OsInfo(osName, osVersion);
        }
    }
}
