package unnamed;

import proto.ActivationRequest;
import proto.ChannelMode;
import proto.LocationConfig;

/**
 * Builder of a CommunicateRequest (proto.ActivationRequest). Presence bits in bitField0_:
 * operation 1, risk info 2, user id 4, activation id 8, password hash 0x10, challenge response
 * 0x20, device 0x40, items 0x80, message id 0x100.
 */
public class ActivationRequestBuilder {
    public int bitField0_;
    public int operation;
    public x.ActivationDevice riskInfo;
    public String userId = "";
    public String activationId = "";
    public String passwordHash = "";
    public LocationConfig challengeResponse;
    public x.ActivationCertificate device;
    private final StringMapField items = new StringMapField();
    public String messageId = "";

    public void onChanged() {
    }

    public ActivationRequestBuilder setOperation(ChannelMode value) {
        operation = value.getNumber();
        bitField0_ |= 0x1;
        return this;
    }

    public ActivationRequestBuilder setMode(ChannelMode value) {
        return setOperation(value);
    }

    public ActivationRequestBuilder setSettings(x.ActivationDevice value) {
        riskInfo = value;
        bitField0_ |= 0x2;
        return this;
    }

    public ActivationRequestBuilder setUsername(String value) {
        userId = value;
        bitField0_ |= 0x4;
        return this;
    }

    public ActivationRequestBuilder setTitle(String value) {
        return setUsername(value);
    }

    public ActivationRequestBuilder setAppId(String value) {
        activationId = value == null ? "" : value;
        bitField0_ |= 0x8;
        return this;
    }

    public ActivationRequestBuilder setPassword(String value) {
        passwordHash = value;
        bitField0_ |= 0x10;
        return this;
    }

    public ActivationRequestBuilder setName(String value) {
        return setPassword(value);
    }

    public ActivationRequestBuilder setChallenge(LocationConfig value) {
        challengeResponse = value;
        bitField0_ |= 0x20;
        return this;
    }

    public ActivationRequestBuilder setLocation(LocationConfig value) {
        return setChallenge(value);
    }

    public ActivationRequestBuilder setTarget(x.ActivationCertificate value) {
        device = value;
        bitField0_ |= 0x40;
        return this;
    }

    public ActivationRequestBuilder mergeFromConfig(x.ActivationCertificate value) {
        return setTarget(value);
    }

    /** The request's device carries this id. */
    public ActivationRequestBuilder setDeviceId(String value) {
        x.ActivationCertificate.Builder b = (device == null ? x.ActivationCertificate.DEFAULT_INSTANCE : device).toBuilder();
        b.deviceId = value == null ? "" : value;
        return setTarget(b.buildPartial());
    }

    public StringMapField internalGetMutableItems() {
        return items;
    }

    public ActivationRequest build() {
        return new ActivationRequest(this);
    }
}
