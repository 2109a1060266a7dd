package proto;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

import java.util.Map;

import unnamed.ActivationRequestBuilder;
import unnamed.CommunicatorProto;
import unnamed.ProtoDescriptors;

/**
 * CommunicateRequest of Communicator.proto: operation, risk_info, user_id, activation_id,
 * password_hash, challenge_response, device, items, message_id.
 */
public final class ActivationRequest {
    public static final ActivationRequest DEFAULT_INSTANCE = new ActivationRequest(new ActivationRequestBuilder());

    public final int operation;
    public final x.ActivationDevice riskInfo;
    public final String userId;
    public final String activationId;
    public final String passwordHash;
    public final LocationConfig challengeResponse;
    public final x.ActivationCertificate device;
    public final Map<String, String> items;
    public final String messageId;

    public ActivationRequest(ActivationRequestBuilder b) {
        operation = b.operation;
        riskInfo = b.riskInfo;
        userId = b.userId;
        activationId = b.activationId;
        passwordHash = b.passwordHash;
        challengeResponse = b.challengeResponse;
        device = b.device;
        items = new java.util.LinkedHashMap<>(b.internalGetMutableItems().getMap());
        messageId = b.messageId;
    }

    public static ActivationRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public ActivationRequestBuilder toBuilder() {
        ActivationRequestBuilder b = new ActivationRequestBuilder();
        b.operation = operation;
        b.riskInfo = riskInfo;
        b.userId = userId;
        b.activationId = activationId;
        b.passwordHash = passwordHash;
        b.challengeResponse = challengeResponse;
        b.device = device;
        b.internalGetMutableItems().getMutableMap().putAll(items);
        b.messageId = messageId;
        return b;
    }

    public DynamicMessage toMessage() {
        DynamicMessage.Builder b = DynamicMessage.newBuilder(CommunicatorProto.communicateRequestDescriptor);
        ProtoDescriptors.set(b, "operation", operation);
        ProtoDescriptors.set(b, "risk_info", riskInfo == null ? null : riskInfo.toMessage());
        ProtoDescriptors.set(b, "user_id", userId);
        ProtoDescriptors.set(b, "activation_id", activationId);
        ProtoDescriptors.set(b, "password_hash", passwordHash);
        ProtoDescriptors.set(b, "challenge_response", challengeResponse == null ? null : challengeResponse.toMessage());
        ProtoDescriptors.set(b, "device", device == null ? null : device.toMessage());
        ProtoDescriptors.putMap(b, "items", items);
        ProtoDescriptors.set(b, "message_id", messageId);
        return b.build();
    }

    /** The server side's reading of a request. */
    public static ActivationRequest from(Message m) {
        ActivationRequestBuilder b = new ActivationRequestBuilder();
        b.operation = (Integer) ProtoDescriptors.get(m, "operation");
        if (m.hasField(m.getDescriptorForType().findFieldByName("risk_info"))) {
            b.riskInfo = x.ActivationDevice.from((Message) ProtoDescriptors.get(m, "risk_info"));
        }
        b.userId = ProtoDescriptors.string(m, "user_id");
        b.activationId = ProtoDescriptors.string(m, "activation_id");
        b.passwordHash = ProtoDescriptors.string(m, "password_hash");
        if (m.hasField(m.getDescriptorForType().findFieldByName("challenge_response"))) {
            b.challengeResponse = LocationConfig.from((Message) ProtoDescriptors.get(m, "challenge_response"));
        }
        if (m.hasField(m.getDescriptorForType().findFieldByName("device"))) {
            b.device = x.ActivationCertificate.from((Message) ProtoDescriptors.get(m, "device"));
        }
        b.internalGetMutableItems().getMutableMap().putAll(ProtoDescriptors.getMap(m, "items"));
        b.messageId = ProtoDescriptors.string(m, "message_id");
        return new ActivationRequest(b);
    }
}
