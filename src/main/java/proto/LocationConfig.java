package proto;

import com.google.protobuf.DynamicMessage;

import unnamed.ChallengeBuilder;
import unnamed.CommunicatorProto;
import unnamed.ProtoDescriptors;

/** ChallengeResponse of Communicator.proto: the challenge content answered and its signature. */
public final class LocationConfig {
    public static final LocationConfig DEFAULT_INSTANCE = new LocationConfig("", "");

    public final String content;
    public final String signature;

    public LocationConfig(String content, String signature) {
        this.content = content;
        this.signature = signature;
    }

    public static LocationConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getContent() {
        return content;
    }

    public String getSignature() {
        return signature;
    }

    public ChallengeBuilder toBuilder() {
        ChallengeBuilder builder = new ChallengeBuilder();
        builder.content = content;
        builder.signature = signature;
        return builder;
    }

    public DynamicMessage toMessage() {
        DynamicMessage.Builder builder = DynamicMessage.newBuilder(CommunicatorProto.challengeResponseDescriptor);
        ProtoDescriptors.set(builder, "content", content);
        ProtoDescriptors.set(builder, "signature", signature);
        return builder.build();
    }

    public static LocationConfig from(com.google.protobuf.Message message) {
        return new LocationConfig(ProtoDescriptors.string(message, "content"), ProtoDescriptors.string(message, "signature"));
    }
}
