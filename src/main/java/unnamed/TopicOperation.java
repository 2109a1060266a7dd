package unnamed;

/**
 * Lost internal of Firebase Messaging (a topic subscribe or unsubscribe operation, which the
 * library's jar keeps package-private), written from its callers (MessageRouter): only the members
 * they use; its serialized form is the operation and the topic joined by "!".
 */
public final class TopicOperation {
    public final String operation;
    public final String topic;
    public final String serialized;

    public TopicOperation(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
        this.serialized = operation + "!" + topic;
    }
}
