package proto;

import com.google.protobuf.DynamicMessage;
import com.google.protobuf.Message;

import java.util.Map;

import unnamed.CommunicatorProto;
import unnamed.ProtoDescriptors;
import unnamed.StringMapField;

/**
 * CommunicateResponse of Communicator.proto: status, status_message, challenge, items, document,
 * message_id.
 */
public final class PersistentResponse {
    public int status;
    private String statusMessage = "";
    private Challenge challenge = Challenge.DEFAULT_INSTANCE;
    private final StringMapField items = new StringMapField();
    private String messageId = "";

    public String getStatusMessage() {
        return statusMessage;
    }

    public String message() {
        return statusMessage;
    }

    public Challenge getChallenge() {
        return challenge;
    }

    public StringMapField internalGetItems() {
        return items;
    }

    public StringMapField items() {
        return items;
    }

    public String getMessageId() {
        return messageId;
    }

    public static PersistentResponse from(Message m) {
        PersistentResponse r = new PersistentResponse();
        r.status = (Integer) ProtoDescriptors.get(m, "status");
        r.statusMessage = ProtoDescriptors.string(m, "status_message");
        if (m.hasField(m.getDescriptorForType().findFieldByName("challenge"))) {
            r.challenge = Challenge.from((Message) ProtoDescriptors.get(m, "challenge"));
        }
        r.items.getMutableMap().putAll(ProtoDescriptors.getMap(m, "items"));
        r.messageId = ProtoDescriptors.string(m, "message_id");
        return r;
    }

    /** The server side's writing of a response. */
    public static DynamicMessage toMessage(int status, String statusMessage, String challengeContent, int challengeType,
            boolean signed, Map<String, String> items, String messageId) {
        DynamicMessage.Builder b = DynamicMessage.newBuilder(CommunicatorProto.communicateResponseDescriptor);
        ProtoDescriptors.set(b, "status", status);
        ProtoDescriptors.set(b, "status_message", statusMessage);
        if (challengeContent != null) {
            DynamicMessage.Builder c = DynamicMessage.newBuilder(CommunicatorProto.challengeDescriptor);
            ProtoDescriptors.set(c, "content", challengeContent);
            ProtoDescriptors.set(c, "type", challengeType);
            ProtoDescriptors.set(c, "is_signed", signed);
            ProtoDescriptors.set(b, "challenge", c.build());
        }
        ProtoDescriptors.putMap(b, "items", items);
        ProtoDescriptors.set(b, "message_id", messageId);
        return b.build();
    }
}
