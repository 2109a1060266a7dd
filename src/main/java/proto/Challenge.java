package proto;

import com.google.protobuf.Message;

import unnamed.ProtoDescriptors;

/** Challenge of Communicator.proto: content (encrypted, Base64), type, is_signed, is_cancelled. */
public final class Challenge {
    public static final Challenge DEFAULT_INSTANCE = new Challenge();

    String content = "";
    public int type;
    public boolean signed;
    public boolean cancelled;

    public static Challenge getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getContent() {
        return content;
    }

    static Challenge from(Message message) {
        Challenge challenge = new Challenge();
        challenge.content = ProtoDescriptors.string(message, "content");
        challenge.type = (Integer) ProtoDescriptors.get(message, "type");
        challenge.signed = (Boolean) ProtoDescriptors.get(message, "is_signed");
        challenge.cancelled = (Boolean) ProtoDescriptors.get(message, "is_cancelled");
        return challenge;
    }
}
