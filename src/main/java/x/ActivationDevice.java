package x;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

import unnamed.ProtoDescriptors;
import unnamed.RiskInfoProto;

/** RiskInfo of RiskInfo.proto: the device's security report. */
public final class ActivationDevice {
    public static final ActivationDevice DEFAULT_INSTANCE = new Builder().buildPartial();

    public final boolean rooted;
    public final boolean debuggerConnected;
    public final boolean emulator;
    public final boolean dangerousApps;
    public final boolean hooked;
    public final boolean customKeyboard;

    ActivationDevice(Builder b) {
        rooted = b.rooted;
        debuggerConnected = b.debuggerConnected;
        emulator = b.emulator;
        dangerousApps = b.dangerousApps;
        hooked = b.hooked;
        customKeyboard = b.customKeyboard;
    }

    public boolean isInitialized() {
        return true;
    }

    public Builder toBuilder() {
        Builder b = new Builder();
        b.rooted = rooted;
        b.debuggerConnected = debuggerConnected;
        b.emulator = emulator;
        b.dangerousApps = dangerousApps;
        b.hooked = hooked;
        b.customKeyboard = customKeyboard;
        return b;
    }

    public DynamicMessage toMessage() {
        DynamicMessage.Builder b = DynamicMessage.newBuilder(RiskInfoProto.riskInfoDescriptor);
        ProtoDescriptors.set(b, "rooted", rooted);
        ProtoDescriptors.set(b, "debugger_connected", debuggerConnected);
        ProtoDescriptors.set(b, "emulator", emulator);
        ProtoDescriptors.set(b, "dangerous_apps", dangerousApps);
        ProtoDescriptors.set(b, "hooked", hooked);
        ProtoDescriptors.set(b, "custom_keyboard", customKeyboard);
        return b.build();
    }

    /** The server side's reading of a report. */
    public static ActivationDevice from(Message m) {
        Builder b = new Builder();
        b.rooted = (Boolean) ProtoDescriptors.get(m, "rooted");
        b.debuggerConnected = (Boolean) ProtoDescriptors.get(m, "debugger_connected");
        b.emulator = (Boolean) ProtoDescriptors.get(m, "emulator");
        b.dangerousApps = (Boolean) ProtoDescriptors.get(m, "dangerous_apps");
        b.hooked = (Boolean) ProtoDescriptors.get(m, "hooked");
        b.customKeyboard = (Boolean) ProtoDescriptors.get(m, "custom_keyboard");
        return b.buildPartial();
    }

    /** Presence bits: rooted 1, debugger 2, emulator 4, dangerousApps 8, hooked 0x10, customKeyboard 0x20. */
    public static final class Builder {
        public int bitField;
        public boolean rooted;
        public boolean debuggerConnected;
        public boolean emulator;
        public boolean dangerousApps;
        public boolean hooked;
        public boolean customKeyboard;

        public void onChanged() {
        }

        public ActivationDevice buildPartial() {
            return new ActivationDevice(this);
        }
    }
}
