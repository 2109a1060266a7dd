/*
 * Returns the default instance of the message type behind an extendable protobuf message or
 * builder; the class's type parameter plays no part in the static method.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.MessageLite;

public final class DefaultInstanceHelper<MessageT extends GeneratedMessageV3.ExtendableMessage<MessageT>> {
    public static MessageLite getDefaultInstance(GeneratedMessageV3.ExtendableMessageOrBuilder extendableMessageOrBuilder) {
        return extendableMessageOrBuilder.getDefaultInstanceForType();
    }
}
